package app.gallery;

import java.util.List;

/**
 * Hands each observed file list to showFiles. Both types act the same.
 */
public final class ListUpdateLambda implements H8.l_2 {
    public final int type;
    public final StampGridFragment fragment;

    public ListUpdateLambda(StampGridFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object h(Object value) {

        switch (type) {
            case 0: {
                List list = (List) value;
                // A null list fails this check instead of clearing the view.
                I8.i_2.b(list);
                fragment.showFiles(list);
                return w8.l_2.a;
            }
            default: {
                List list = (List) value;
                I8.i_2.b(list);
                fragment.showFiles(list);
                return w8.l_2.a;
            }
        }

    }
}
