/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package foreground;

public abstract class NotificationUpdater {
    public Object executor;
}
