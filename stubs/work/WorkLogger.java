/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) Logger (not served / not public): only the members TaskDispatcher's library kinds call. */
package work;

public class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();
    public int level = android.util.Log.INFO;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (level <= android.util.Log.DEBUG) {
            android.util.Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public void errorWithCause(String tag, String message, Throwable cause) {
        android.util.Log.e(tag, message, cause);
    }
}
