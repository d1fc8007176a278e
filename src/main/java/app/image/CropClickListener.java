/*
 * Handles clicks on the crop screen's buttons for one CropSignatureActivity, and the action code
 * fixed at construction picks what a click does. The rotation actions start a coroutine on the
 * main dispatcher. The crop action checks the four corner points of the CropImageView, then crops
 * into StampStore.selectedBitmap and finishes the activity with a result code. The reset action
 * returns the crop frame to the whole image.
 */
package app.image;

import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

import app.stamps.StampStore;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class CropClickListener implements View.OnClickListener {
    /**
     * This activity supplies the CropImageView through its binding and receives the setResult and
     * finish calls.
     */
    public final CropSignatureActivity activity;
    /**
     * Selects the behaviour of onClick: 0–2 launch rotation coroutines, 3 crops, 4 calls setFullImgCrop(), and
     * any other value finishes the activity.
     */
    public final int action;

    public CropClickListener(CropSignatureActivity cropSignatureActivity, int i) {
        this.action = i;
        this.activity = cropSignatureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is copied into a local, so the coroutine lambdas below capture the activity
        // itself rather than this listener.
        CropSignatureActivity cropSignatureActivity = this.activity;
        switch (this.action) {
            case 0:
                // Each click builds a new scope on Dispatchers.Main and launches at once with
                // CoroutineStart.DEFAULT, so the rotation suspend function starts on the main
                // thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RotateLeftCoroutineKt.rotateLeft(cropSignatureActivity, continuation));
                break;
            case 1:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RotateRightCoroutineKt.rotateRight(cropSignatureActivity, continuation));
                break;
            case 2:
                // This follows the same pattern as the two cases above but runs rotateRightFlag.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RotateRightFlagCoroutineKt.rotateRightFlag(cropSignatureActivity, continuation));
                break;

            case 3:
                // The view is looked up through the binding on every click, so the crop points
                // read below are the ones on screen at that moment.
                CropImageView cropView = (CropImageView) cropSignatureActivity.getBinding().cropImageView;
                // Cropping goes ahead only if this check on the crop points passes and both diagonal tests below
                // hold. Every other path ends in the toast and setFullImgCrop() call after the ifs.
                if (CropImageView.checkPoints(cropView.getCropPoints())) {
                    // The corners are indexed 0 to 3 in the order getCropPoints returns them, so
                    // point and point3 form one diagonal and point2 and point4 form the other.
                    Point[] points = cropView.getCropPoints();
                    Point point = points[0];
                    Point point2 = points[1];
                    Point point3 = points[2];
                    Point point4 = points[3];
                    // Each diagonal has to separate the two remaining corners.
                    long side = CropImageView.pointSideLine(point, point3, point4);
                    // A product below zero means the two pointSideLine results have opposite
                    // signs. A zero, where a corner lies on the diagonal, fails the test just as a
                    // same-side result does.
                    if (CropImageView.pointSideLine(point, point3, point2) * side < 0) {
                        // This is the overload that takes raw coordinates for the first corner;
                        // the second diagonal is tested only when the first test has passed.
                        long crossSide = CropImageView.pointSideLine(point4, point2, point.x, point.y);
                        if (CropImageView.pointSideLine(point4, point2, point3) * crossSide < 0) {
                            // The result of crop() is stored in StampStore before the null check, so
                            // a null result replaces any earlier bitmap.
                            if ((StampStore.selectedBitmap = ((CropImageView) cropSignatureActivity.getBinding().cropImageView).crop()) == null) {
                                // A null crop ends the activity with result code 0, which is
                                // Activity.RESULT_CANCELED.
                                cropSignatureActivity.setResult(0);
                                cropSignatureActivity.finish();

                            } else {
                                Toast.makeText(cropSignatureActivity, "Scan Crop Activity ", Toast.LENGTH_SHORT).show();
                                cropSignatureActivity.setIntent(cropSignatureActivity.getIntent());
                                // -1 is Activity.RESULT_OK, and the cropped bitmap is handed over
                                // through StampStore rather than through the result intent.
                                cropSignatureActivity.setResult(-1);
                                cropSignatureActivity.finish();
                            }
                            // Returning here skips the failure toast and the reset below, which
                            // every rejected point set reaches.
                            return;
                        }
                    }
                }
                // A duration of 0 is Toast.LENGTH_SHORT, and after the message the crop frame is
                // reset to the whole image.
                Toast.makeText(cropSignatureActivity, 2131951849, 0).show();
                ((CropImageView) cropSignatureActivity.getBinding().cropImageView).setFullImgCrop();
                break;
            case 4:
                CropImageView targetView = (CropImageView) cropSignatureActivity.getBinding().cropImageView;
                // The frame is reset to cover the full image, with no crop and without finishing
                // the activity.
                targetView.setFullImgCrop();
                break;
            default:
                cropSignatureActivity.finish();
                break;
        }
    }
}
