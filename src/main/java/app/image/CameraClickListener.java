package app.image;

import android.view.View;
import android.widget.ImageView;

import com.otaliastudios.cameraview.CameraView;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

/**
 * action 0 closes the screen, 1 opens the image picker, 2 cycles the flash, and any other value
 * also closes the screen.
 */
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
                int stable = CameraActivity.stable;
                activity.finish();
            }
            break;
            case 1:
            {
                g.h_2 launcher = activity.pickImageLauncher;
                g.k request = new g.k();
                request.a = h.c_2.a;
                launcher.a(request);
            }
            break;
            case 2:
            {
                // Wraps around, so with three modes index 2 goes back to 0. flashModes and
                // flashIcons must have the same length.
                activity.flashIndex = (activity.flashIndex + 1) % activity.flashModes.length;
                ((ImageView) activity.getBinding().flashIcon).setImageResource(activity.flashIcons[activity.flashIndex]);

                // Mode 0 is off and 1 is on. Every other value falls back to auto.
                switch (activity.flashModes[activity.flashIndex]) {
                    case 0: {
                        ((CameraView) activity.getBinding().cameraView).setFlash(A6.f_2.OFF);
                        break;
                    }
                    case 1: {
                        ((CameraView) activity.getBinding().cameraView).setFlash(A6.f_2.ON);
                        break;
                    }
                    default: {
                        ((CameraView) activity.getBinding().cameraView).setFlash(A6.f_2.AUTO);
                        break;
                    }
                }
            }
            break;
            default: {
                int stable = CameraActivity.stable;
                activity.finish();
                break;
            }
        }
    }

    public final int action;
}
