/*
 * Turns raw device tilt in degrees into one of four right-angle orientations and acts only when
 * that bucket changes. On a change it stores the new value in the owning settings, dispatches an
 * onDeviceOrientationChanged event, sets the current rotation of the camera view's rotation
 * handler and posts an OrientationUpdater carrying the orientation combined with the offset read
 * from cameraView.D. Readings that stay inside the same bucket do nothing.
 */
package app.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import app.camera.CameraEventHub;
import app.camera.EventDispatcher;
import app.camera.OrientationUpdater;
import app.rotation.RotationHandler;

import com.otaliastudios.cameraview.CameraView;

public final class OrientationListener extends OrientationEventListener {
    public final CameraSettings owner;

    public OrientationListener(CameraSettings owner, Context context) {
        // Rate 3 is SensorManager's normal sensor delay.
        super(context, 3);
        this.owner = owner;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int dispatch;
        CameraSettings settings = this.owner;
        // -1 is OrientationEventListener's unknown value (device lying flat); the last stored
        // bucket is kept, or 0 if none has been stored yet.
        if (orientation == -1) {
            dispatch = settings.deviceOrientation;
            if (dispatch == -1) {
                dispatch = 0;
            }
        } else {
            dispatch = 0;
            // Buckets are centred on the right angles, e.g. 100 gives 90, 300 gives 270, and both
            // 330 and 20 give 0.
            if (orientation < 315 && orientation >= 45) {
                if (orientation >= 45 && orientation < 135) {
                    dispatch = 90;
                } else if (orientation >= 135 && orientation < 225) {
                    dispatch = 180;
                } else if (orientation >= 225 && orientation < 315) {
                    dispatch = 270;
                }
            }
        }

        // Comparing with the stored value means the event, the rotation update and the post happen
        // once per boundary crossing.
        if (dispatch != settings.deviceOrientation) {
            settings.deviceOrientation = dispatch;
            CameraEventHub hub = settings.eventHub;
            String name = "onDeviceOrientationChanged";
            Object[] args = new Object[]{name, dispatch};
            ((EventDispatcher) hub.dispatcher).dispatch(1, args);
            final CameraView cameraView = (CameraView) hub.cameraView;
            int sensorOffset = cameraView.D.orientation;
            // The rotation set here depends on cameraView.r: without it the value is derived from
            // the offset alone, e.g. offset 90 gives (360 - 90) % 360 = 270, and with it the
            // device bucket is used.
            if (!cameraView.r) {
                orientation = (360 - sensorOffset) % 360;
                RotationHandler rotation = cameraView.E.rotation;
                RotationHandler.normalize(orientation);
                rotation.currentRotation = orientation;
                rotation.apply();
            } else {
                RotationHandler rotation = cameraView.E.rotation;
                RotationHandler.normalize(dispatch);
                rotation.currentRotation = dispatch;
                rotation.apply();
            }

            // Example: bucket 90 with offset 270 gives (90 + 270) % 360 = 0 for the posted update.
            dispatch = (dispatch + sensorOffset) % 360;
            cameraView.z.post(new OrientationUpdater(hub, dispatch));
        }
    }
}
