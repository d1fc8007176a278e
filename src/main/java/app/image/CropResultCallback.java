/*
 * Reacts to an image Uri by loading it as a bitmap and moving to CropSignatureActivity, and also
 * supplies the two permission-request dialogs built from string resources. The loaded bitmap is
 * placed in the static StampStore.selectedBitmap before the crop screen starts. Afterwards this
 * activity reports RESULT_OK and finishes once the shared-element transition has run.
 */
package app.image;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.otaliastudios.cameraview.CameraView;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity;

import java.util.List;

import app.stamps.StampStore;

public final class CropResultCallback implements ActivityResultCallback<Uri> {
    public CropResultCallback(CameraActivity activity) {
        this.activity = activity;
    }
    public final CameraActivity activity;

    /**
     * Shows the permission explanation dialog for the given options, taking its title, confirm and
     * cancel texts from the activity's resources.
     */
    public void showSelectionDialog(ExplainScope scope, List<String> options) {
        Context host = activity;

        String optionTitle = host.getString(2131951697);
        String okLabel = host.getString(2131952006);
        String cancelLabel = host.getString(2131951721);

        scope.showRequestReasonDialog(options, optionTitle, okLabel, cancelLabel);
    }

    /**
     * Same as showSelectionDialog but for the dialog that sends the user to settings, with its own
     * title resource and the same confirm and cancel labels.
     */
    public void showSelectionListDialog(ForwardScope scope, List<String> options) {
        Context host = activity;

        String optionTitle = host.getString(2131951771);
        String okLabel = host.getString(2131952006);
        String cancelLabel = host.getString(2131951721);

        scope.showForwardToSettingsDialog(options, optionTitle, okLabel, cancelLabel);
    }

    @Override
    public void onActivityResult(Uri uri) {
        // A null Uri, such as when the picker is dismissed, and a bitmap that fails to load both
        // leave the screen as it is.
        if (uri != null) {
            Intent intent = new Intent(activity, CropSignatureActivity.class);
            StampStore.selectedBitmap = CameraActivity.loadBitmap(activity, uri);

            if(StampStore.selectedBitmap != null) {
                // Forward-result makes whatever result the crop screen sets go to the caller of
                // this activity rather than back here.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.setData(uri);

                // The camera view is the shared element under the transition name "scan".
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, (CameraView) activity.getBinding().cameraView, "scan").toBundle());
                activity.setResult(Activity.RESULT_OK);
                activity.finishAfterTransition();
            }
        }
    }
}
