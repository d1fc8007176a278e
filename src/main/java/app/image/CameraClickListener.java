/*
 * Handles clicks on the camera screen, with the action code fixed at construction choosing what a
 * click does. Code 0 and any unknown code finish the activity, 1 opens the system photo picker
 * limited to images through the activity's pickImageLauncher, and 2 steps through the activity's
 * flash modes, updating the flash icon and the CameraView flash together.
 */
package app.image;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

public final class CameraClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CameraClickListener(CameraActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(action)
        {
            case 0:
            {
                activity.finish();
            }
            break;
            case 1:
            {
                ActivityResultLauncher<PickVisualMediaRequest> launcher = activity.pickImageLauncher;
                PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                launcher.launch(request);
            }
            break;
            case 2:
            {
                // Wraps around with modulo, so with three modes an index of 2 becomes 0;
                // flashIcons must be at least as long as flashModes because the same index picks
                // the icon.
                activity.flashIndex = (activity.flashIndex + 1) % activity.flashModes.length;
                ((ImageView) activity.getBinding().flashIcon).setImageResource(activity.flashIcons[activity.flashIndex]);

                // A mode value of 0 turns flash off, 1 turns it on, and any other value falls
                // through to automatic flash.
                switch (activity.flashModes[activity.flashIndex]) {
                    case 0: {
                        ((CameraView) activity.getBinding().cameraView).setFlash(Flash.OFF);
                        break;
                    }
                    case 1: {
                        ((CameraView) activity.getBinding().cameraView).setFlash(Flash.ON);
                        break;
                    }
                    default: {
                        ((CameraView) activity.getBinding().cameraView).setFlash(Flash.AUTO);
                        break;
                    }
                }
            }
            break;
            default: {
                activity.finish();
                break;
            }
        }
    }

    public final int action;
}
