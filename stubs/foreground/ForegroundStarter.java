/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package foreground;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

public abstract class ForegroundStarter {
    public static final String TAG = "WorkForegroundRunnable";
    public androidx.work.impl.utils.futures.SettableFuture future;
    public WorkSpec workSpec;
    public NotificationUpdater updater;
    public android.content.Context context;
    public ListenableWorker worker;
}
