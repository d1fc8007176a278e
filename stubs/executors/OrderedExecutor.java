/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package executors;

public abstract class OrderedExecutor {
    public final Object lock = new Object();

    public abstract void scheduleNext();
}
