package app.engine;

public final class GuardedRunnable implements Runnable {
    public final EngineStateController engine;
    public final Runnable runnable;
    public final EngineState state;
    public final int variant;

    public GuardedRunnable(EngineStateController engine, EngineState state, Runnable runnable, int variant) {
        this.variant = variant;
        this.engine = engine;
        this.state = state;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Both variants act the same: the runnable runs only if the engine's state is at or above
        // the required one when run() executes, not when it was posted; otherwise it is dropped.
        switch (this.variant) {
            case 0:
                if (this.engine.state.isAtLeast(this.state)) {
                    this.runnable.run();
                    return;
                }
                return;
            default:
                if (this.engine.state.isAtLeast(this.state)) {
                    this.runnable.run();
                    return;
                }
                return;
        }
    }
}
