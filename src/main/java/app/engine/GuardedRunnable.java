/*
 * Wraps a Runnable so that it runs only once the camera orchestrator's current state has reached
 * the required state. If the orchestrator is still below that state when run() is called, the work
 * is dropped without any retry or log. Both branches of the variant switch apply the same check.
 */
package app.engine;

import com.otaliastudios.cameraview.engine.orchestrator.CameraState;
import com.otaliastudios.cameraview.engine.orchestrator.CameraStateOrchestrator;

public final class GuardedRunnable implements Runnable {
    public final CameraStateOrchestrator engine;
    public final Runnable runnable;
    public final CameraState state;
    public final int variant;

    public GuardedRunnable(CameraStateOrchestrator engine, CameraState state, Runnable runnable, int variant) {
        this.variant = variant;
        this.engine = engine;
        this.state = state;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // This is a level comparison, so a later state also passes. The wrapped runnable
                // runs synchronously on whatever thread calls run().
                if (this.engine.getCurrentState().isAtLeast(this.state)) {
                    this.runnable.run();
                    return;
                }
                return;
            default:
                if (this.engine.getCurrentState().isAtLeast(this.state)) {
                    this.runnable.run();
                    return;
                }
                return;
        }
    }
}
