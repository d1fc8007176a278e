/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package tracking;

import androidx.work.impl.constraints.OnConstraintsStateChangedListener;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

public abstract class ConstraintWatcher implements OnConstraintsStateChangedListener {
    public Manager workManager;
    public final Object lock = new Object();
    public java.util.Map trackedSpecs;
    public java.util.Map jobs;
    public WorkConstraintsTracker constraintsTracker;
    public Object taskExecutor;

    public abstract static class Manager {
        public Specs workSpecs;
    }

    public interface Specs {
        WorkSpec getWorkSpec(String id);
    }
}
