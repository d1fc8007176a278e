package app.image;

import android.graphics.Point;
import android.view.View;
import android.widget.Toast;

import app.stamps.StampStore;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity;

import contexts.CoroutineContext;
import coroutines.CoroutineScopes;
import coroutines.DispatcherHolder;
import dispatchers.Dispatchers;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class CropClickListener implements View.OnClickListener {
    public final CropSignatureActivity activity;
    /**
     * Selects the behaviour of onClick: 0–2 launch rotation coroutines, 3 crops, 4 calls p(), and
     * any other value finishes the activity.
     */
    public final int action;

    public CropClickListener(CropSignatureActivity cropSignatureActivity, int i) {
        this.action = i;
        this.activity = cropSignatureActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i;
        CropSignatureActivity cropSignatureActivity = this.activity;
        switch (this.action) {
            case 0:
                i = CropSignatureActivity.STATE;
                CoroutineContext coroutineContext = DispatcherHolder.dispatcher;
                // Each click launches in a new scope on the main dispatcher.
                CoroutineScopes.launch$default(CoroutineScopes.create(Dispatchers.Main), new RotateLeftCoroutine(cropSignatureActivity, null));
                break;
            case 1:
                i = CropSignatureActivity.STATE;
                CoroutineContext coroutineContext2 = DispatcherHolder.dispatcher;
                CoroutineScopes.launch$default(CoroutineScopes.create(Dispatchers.Main), new RotateRightCoroutine(cropSignatureActivity, null));
                break;
            case 2:
                i = CropSignatureActivity.STATE;
                CoroutineContext coroutineContext3 = DispatcherHolder.dispatcher;
                CoroutineScopes.launch$default(CoroutineScopes.create(Dispatchers.Main), new RotateRightFlagCoroutine(cropSignatureActivity, null));
                break;

            case 3:
                i = CropSignatureActivity.STATE;
                CropImageView cropView = (CropImageView) cropSignatureActivity.getBinding().cropImageView;
                // Cropping goes ahead only if this check on N passes and both diagonal tests below
                // hold. Every other path ends in the toast and p() call after the ifs.
                if (CropImageView.g(cropView.N)) {
                    Point[] points = cropView.N;
                    Point point = points[0];
                    Point point2 = points[1];
                    Point point3 = points[2];
                    Point point4 = points[3];
                    // Each diagonal has to separate the two remaining corners.
                    long side = CropImageView.n(point, point3, point4);
                    // The comparison is strict, so a zero product, where a corner lies on the
                    // diagonal, counts as a failure.
                    if (CropImageView.n(point, point3, point2) * side < 0) {
                        long crossSide = CropImageView.m(point4, point2, point.x, point.y);
                        if (CropImageView.n(point4, point2, point3) * crossSide < 0) {
                            // The result of h() is stored in StampStore before the null check, so
                            // a null result replaces any earlier bitmap.
                            if ((StampStore.selectedBitmap = ((CropImageView) cropSignatureActivity.getBinding().cropImageView).h()) == null) {
                                // 0 is RESULT_CANCELED, reported when the crop produced no bitmap.
                                cropSignatureActivity.setResult(0);
                                cropSignatureActivity.finish();

                            } else {
                                Toast.makeText(cropSignatureActivity, "Scan Crop Activity ", Toast.LENGTH_SHORT).show();
                                cropSignatureActivity.setIntent(cropSignatureActivity.getIntent());
                                // -1 is RESULT_OK.
                                cropSignatureActivity.setResult(-1);
                                cropSignatureActivity.finish();
                            }
                            // Skips the failure toast and reset below.
                            return;
                        }
                    }
                }
                // Reached when any of the quadrilateral checks above fails.
                Toast.makeText(cropSignatureActivity, 2131951849, 0).show();
                ((CropImageView) cropSignatureActivity.getBinding().cropImageView).p();
                break;
            case 4:
                i = CropSignatureActivity.STATE;
                CropImageView targetView = (CropImageView) cropSignatureActivity.getBinding().cropImageView;
                targetView.p();
                break;
            default:
                i = CropSignatureActivity.STATE;
                cropSignatureActivity.finish();
                break;
        }
    }
}
