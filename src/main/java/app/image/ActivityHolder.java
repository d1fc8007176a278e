/*
 * Wraps a CameraActivity reference in a single final field set once by the constructor.
 */
package app.image;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

public final class ActivityHolder {
    public ActivityHolder(CameraActivity activity) {
        this.activity = activity;
    }

    public final CameraActivity activity;
}
