/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package delay;

public abstract class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public androidx.work.impl.Scheduler delegate;
}
