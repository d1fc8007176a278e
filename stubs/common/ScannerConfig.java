/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) task executor (not served / not public): only the members TaskDispatcher's library kinds call. */
package common;

public abstract class ScannerConfig {
    public Object config;

    public abstract void execute(Runnable task);
}
