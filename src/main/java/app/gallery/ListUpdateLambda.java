/*
 * Passes a LiveData value to StampGridFragment.showFiles as a List; the type field picks a switch
 * branch, but both branches do the same cast, null check and call, and return Unit.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ListUpdateLambda implements Function1 {
    public final int type;
    public final StampGridFragment fragment;

    public ListUpdateLambda(StampGridFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {

        switch (type) {
            case 0: {
                List list = (List) value;
                // A null value throws here, so showFiles never receives null.
                Intrinsics.checkNotNull(list);
                fragment.showFiles(list);
                return Unit.INSTANCE;
            }
            default: {
                List list = (List) value;
                Intrinsics.checkNotNull(list);
                fragment.showFiles(list);
                return Unit.INSTANCE;
            }
        }

    }
}
