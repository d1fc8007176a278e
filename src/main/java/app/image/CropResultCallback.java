package app.image;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.otaliastudios.cameraview.CameraView;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity;

import java.util.ArrayList;
import java.util.List;

import app.stamps.StampStore;
import t3.I5_2;

public final class CropResultCallback implements g.b_2 {
    public CropResultCallback(CameraActivity activity) {
        this.activity = activity;
    }
    public final CameraActivity activity;

    /**
     * Opens the option dialog in multi-select mode (true); the list variant below passes false.
     */
    public void showSelectionDialog(i1.q_2 scope, List options) {
        int stable = CameraActivity.stable;

        Context host = activity;

        // The resource ids are app string resources and must exist in every locale build.
        String optionTitle = host.getString(2131951697);
        String okLabel = host.getString(2131952006);
        String cancelLabel = host.getString(2131951721);

        ((d7.i_2) scope.r).f((d7.j_2) scope.s, true, options, optionTitle, okLabel, cancelLabel);
    }

    public void showSelectionListDialog(com.lorbevik.maker.creator.SignatureDataBase.f_2 scope, ArrayList options) {
        int stable = CameraActivity.stable;

        Context host = activity;

        String optionTitle = host.getString(2131951771);
        String okLabel = host.getString(2131952006);
        String cancelLabel = host.getString(2131951721);

        ((d7.i_2) scope.r).f((d7.j_2) scope.s, false, options, optionTitle, okLabel, cancelLabel);
    }

    @Override
    public void i(Object o) {
        Uri uri = (Uri) o;
        int stable = CameraActivity.stable;
        if (uri != null) {
            Intent intent = new Intent(activity, CropSignatureActivity.class);
            // Set before the crop screen starts and overwritten even with null, so an earlier
            // selection never carries over.
            StampStore.selectedBitmap = I5_2.c(activity, uri);

            if(StampStore.selectedBitmap != null) {
                // Forwards the crop screen's result to whoever started this activity, since this
                // activity finishes right after.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                intent.setData(uri);

                // The shared-element name "scan" must match the transition name of the view on the
                // crop screen.
                activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, (CameraView) activity.getBinding().cameraView, "scan").toBundle());
                activity.setResult(Activity.RESULT_OK);
                activity.finishAfterTransition();
            }
        }
    }
}
