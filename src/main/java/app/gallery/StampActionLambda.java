package app.gallery;

import android.content.Context;
import android.content.Intent;

import com.lorbevik.maker.creator.StampViewActivity;

import java.io.File;

// Callbacks of the stamp list: types 0 and 2 handle a menu action, 1 and 3 open the stamp
public final class StampActionLambda implements H8.p_2 {
    public final int type;
    public final StampGridFragment fragment;

    public StampActionLambda(StampGridFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * The first argument is the file. Menu types also take a boxed Integer action id; open types
     * ignore it.
     */
    @Override
    public final Object g(Object stampFile, Object actionId) {

        switch (type) {
            case 0: {
                int actionType = (Integer) actionId;
                File stamp = (File) stampFile;
                I8.i_2.e(stamp, "stamp");
                fragment.onStampAction(stamp, actionType);
                return w8.l_2.a;
            }
            case 1: {
                File file = (File) stampFile;
                I8.i_2.e(file, "file");
                o0.x_2 f = fragment;
                Context context = f.O();
                // Only the absolute path is passed, under the "stamp" extra.
                f.W(new Intent(context, StampViewActivity.class).putExtra("stamp", file.getAbsolutePath()));
                return w8.l_2.a;
            }
            case 2: {
                int actionType = (Integer) actionId;
                File stamp = (File) stampFile;
                I8.i_2.e(stamp, "stamp");
                fragment.onStampAction(stamp, actionType);
                return w8.l_2.a;
            }
            // Any type other than 0, 1 and 2 opens the stamp.
            default: {
                File file = (File) stampFile;
                I8.i_2.e(file, "file");
                // Uses d() as the context here, where type 1 uses O().
                fragment.W(new Intent(fragment.d(), StampViewActivity.class).putExtra("stamp", file.getAbsolutePath()));
                return w8.l_2.a;
            }
        }

    }
}
