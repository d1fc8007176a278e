/*
 * Keeps the Uri, input stream, result and flag word that CameraActivity.readUri carries between
 * calls, and re-enters readUri with itself as the last argument.
 */
package app.image;

import android.net.Uri;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

import java.io.InputStream;

public final class ReadUriContinuation extends B8.c_2 {

    public ReadUriContinuation(CameraActivity activity, B8.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    /**
     * Stores the incoming result and sets the top bit of stateFlags, then calls readUri with null
     * Uri and stream, so the saved fields supply the real state.
     */
    @Override
    public final Object k(Object result) {
        input = result;
        // flags the call as a resumption
        stateFlags |= Integer.MIN_VALUE;
        int stable = CameraActivity.stable;
        return activity.readUri(null, null, this);
    }

    public Object input;
    public Uri uri;
    public InputStream stream;
    public Object result;
    public int stateFlags;
    public final CameraActivity activity;
}
