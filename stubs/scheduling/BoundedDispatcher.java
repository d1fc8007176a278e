/** Stand-in for an internal of kotlinx-coroutines (LimitedDispatcher) (not served / not public): only the members TaskDispatcher's library kinds call. */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class BoundedDispatcher extends CoroutineDispatcher {
    public CoroutineDispatcher dispatcher;

    public abstract Runnable obtainTask();
}
