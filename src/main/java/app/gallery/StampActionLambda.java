/*
 * Turns two-argument list callbacks into fragment work: menu branches unbox the second argument to
 * an action id and call onStampAction with the file, while open branches ignore it and start
 * StampViewActivity with the file's absolute path under the "stamp" extra. StampGridFragment
 * builds types 2 and 3 for its adapter.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lorbevik.maker.creator.StampViewActivity;

import java.io.File;

// Callbacks of the stamp list: types 0 and 2 handle a menu action, 1 and 3 open the stamp
public final class StampActionLambda implements Function2 {
    /**
     * Picks the switch branch in invoke; values other than 0, 1 and 2 fall to the default open
     * branch.
     */
    public final int type;
    public final StampGridFragment fragment;

    public StampActionLambda(StampGridFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object stampFile, Object actionId) {

        switch (type) {
            case 0: {
                // The second argument must be a non-null Integer; unboxing null throws
                // NullPointerException.
                int actionType = (Integer) actionId;
                File stamp = (File) stampFile;
                Intrinsics.checkNotNullParameter(stamp, "stamp");
                fragment.onStampAction(stamp, actionType);
                return Unit.INSTANCE;
            }
            case 1: {
                File file = (File) stampFile;
                Intrinsics.checkNotNullParameter(file, "file");
                Fragment f = fragment;
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the item is tapped.
                Context context = f.requireContext();
                f.startActivity(new Intent(context, StampViewActivity.class).putExtra("stamp", file.getAbsolutePath()));
                return Unit.INSTANCE;
            }
            case 2: {
                int actionType = (Integer) actionId;
                File stamp = (File) stampFile;
                Intrinsics.checkNotNullParameter(stamp, "stamp");
                fragment.onStampAction(stamp, actionType);
                return Unit.INSTANCE;
            }
            default: {
                File file = (File) stampFile;
                Intrinsics.checkNotNullParameter(file, "file");
                // Uses getContext() here, where type 1 uses requireContext().
                fragment.startActivity(new Intent(fragment.getContext(), StampViewActivity.class).putExtra("stamp", file.getAbsolutePath()));
                return Unit.INSTANCE;
            }
        }

    }
}
