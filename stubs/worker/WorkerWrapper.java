/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package worker;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

public abstract class WorkerWrapper {
    public static final String TAG = "WorkerWrapper";
    public androidx.work.impl.utils.futures.SettableFuture future;
    public WorkSpec workSpec;
    public ListenableWorker worker;
    public ListenableWorker.Result result;

    public abstract void finishWork();
}
