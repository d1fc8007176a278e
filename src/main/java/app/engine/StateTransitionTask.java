/*
 * Runs one engine state transition as a Callable, and only if the controller is still in the
 * expected starting state. On a mismatch it logs the current, from and to states and returns a q_2
 * built locally. Otherwise it calls the supplied callable and chains the result with f on the
 * worker's executor.
 */
package app.engine;

import C3.p_2;
import C3.q_2;

import app.holder.DelegateHolder;
import app.worker.WorkerBinding;

import java.util.concurrent.Callable;

public final class StateTransitionTask implements Callable {
    public final Callable callable;
    public final EngineStateController engine;
    public final EngineState fromState;
    public final boolean notifyOnly;
    public final String tag;
    public final EngineState toState;

    public StateTransitionTask(EngineStateController engine, EngineState fromState, String tag, EngineState toState, Callable callable, boolean notifyOnly) {
        this.engine = engine;
        this.fromState = fromState;
        this.tag = tag;
        this.toState = toState;
        this.callable = callable;
        this.notifyOnly = notifyOnly;
    }

    @Override
    public final Object call() throws Exception {
        q_2 task;
        EngineStateController controller = this.engine;
        // Compares by identity against the controller's live state field, which may have moved on
        // between when the task was queued and when it runs.
        if (controller.state != this.fromState) {
            EngineStateController.LOG.log(2, this.tag.toUpperCase(), "- State mismatch, aborting. current:", controller.state, "from:", this.fromState, "to:", this.toState);
            // A mismatch still returns a q_2, so callers always receive a result object rather
            // than null.
            task = new q_2();
            task.n();
        } else {
            // The controller's callback owner must be a WorkerBinding, or this cast throws a
            // ClassCastException.
            p_2 executor = ((WorkerBinding) controller.callback.owner).worker.executor;
            // The callable must return a q_2. Its continuation is a DelegateHolder that carries
            // this task and the code 9.
            task = ((q_2) this.callable.call()).f(executor, new DelegateHolder(this, 9));
        }
        return task;
    }
}
