/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package updates;

import androidx.work.ForegroundInfo;

public class WorkerTaskParams implements Runnable {
    public final foreground.NotificationUpdater updater;
    public final androidx.work.impl.utils.futures.SettableFuture future;
    public final java.util.UUID id;
    public final ForegroundInfo info;
    public final android.content.Context context;
    public final int kind;

    public WorkerTaskParams(foreground.NotificationUpdater updater, androidx.work.impl.utils.futures.SettableFuture future, java.util.UUID id,
            ForegroundInfo info, android.content.Context context, int kind) {
        this.updater = updater;
        this.future = future;
        this.id = id;
        this.info = info;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only completes the future with null and reads no other field, unlike WorkManager, which
        // first applies the foreground info.
        future.set(null);
    }
}
