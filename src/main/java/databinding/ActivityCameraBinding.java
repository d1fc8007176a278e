/*
 * Hand-written view binding for activity_camera. inflate builds the layout with no parent, and the
 * constructor looks up each view by id once. A missing id leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorbevik.maker.creator.R;
import com.otaliastudios.cameraview.CameraView;

/** The views of activity_camera, the screen that photographs a signature. */
public final class ActivityCameraBinding {
    public final View root;
    public final CameraView cameraView;
    public final ImageView flashIcon;
    public final ImageView closeButton;
    public final ImageView galleryButton;
    public final ImageView captureButton;

    private ActivityCameraBinding(View root) {
        this.root = root;
        this.cameraView = root.findViewById(R.id.cameraView);
        this.flashIcon = root.findViewById(R.id.flashIcon);
        this.closeButton = root.findViewById(R.id.cameraCloseButton);
        this.galleryButton = root.findViewById(R.id.galleryButton);
        this.captureButton = root.findViewById(R.id.captureButton);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is not attached, so the caller
        // attaches it with setContentView.
        return new ActivityCameraBinding(inflater.inflate(R.layout.activity_camera, null, false));
    }
}
