/*
 * Holds the values CameraActivity.handleIntent keeps between calls, passing itself back in on each
 * call.
 */
package app.image;

import android.content.Intent;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

public final class LaunchIntentContinuation extends B8.c_2 {


    public LaunchIntentContinuation(CameraActivity activity, B8.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    /**
     * Saves the incoming result in input and sets the top bit of stateFlags, then calls
     * handleIntent again with a null intent so the state comes from this object.
     */
    @Override
    public final Object k(Object result) {
        input = result;
        // flags the call as a resumption
        stateFlags |= Integer.MIN_VALUE;
        return CameraActivity.handleIntent(activity, null, this);
    }

    public Intent intent;
    public Object input;
    public int stateFlags;
    public final CameraActivity activity;

}
