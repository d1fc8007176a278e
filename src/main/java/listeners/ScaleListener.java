/*
 * Zooms the held view by pinch after casting it to SignatureView. isScaling stays true from begin
 * to end, and each step applies the same factor to both scale and transformMatrix.
 */
package listeners;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

/** Pinch zoom of a view; kind 2 zooms the signature pad around the pinch's focus. */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final View view;
    public final int kind;

    public ScaleListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        ((SignatureView) view).isScaling = true;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        SignatureView signatureView = (SignatureView) view;
        // Returning true below makes the detector restart its span, so each factor is relative to
        // the previous event. For example, factors 1.1 then 1.2 leave scale multiplied by 1.32.
        float factor = detector.getScaleFactor();
        signatureView.scale *= factor;
        signatureView.transformMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        signatureView.invalidate();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        ((SignatureView) view).isScaling = false;
    }
}
