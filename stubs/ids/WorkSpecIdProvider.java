/** Stand-in for an internal of WorkManager (androidx.work:work-runtime) (not served / not public): only the members TaskDispatcher's library kinds call. */
package ids;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

public final class WorkSpecIdProvider {
    public static WorkGenerationalId idOf(WorkSpec workSpec) {
        return WorkSpecKt.generationalId(workSpec);
    }
}
