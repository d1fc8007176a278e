package app.watermark;

import android.graphics.drawable.BitmapDrawable;

import app.databinding.ActivityWatermarkBinding;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import B8.g_2;
import H8.p_2;
import I8.i_2;
import S8.u_2;
import t3.J6_2;
import w8.l_2;
import z8.d_2;

/**
 * Runs the preview-reveal steps for the activity. a() builds a fresh instance per start, so no
 * state carries over between runs.
 */
public final class PreviewBackgroundCoroutine extends g_2 implements p_2 {
    public final WatermarkActivity activity;

    public PreviewBackgroundCoroutine(WatermarkActivity watermarkActivity, d_2 continuation) {
        super(2, continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new PreviewBackgroundCoroutine(this.activity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PreviewBackgroundCoroutine) a((u_2) obj, (d_2) obj2)).k(l_2.a);
    }

    @Override
    public final Object k(Object obj) {
        J6_2.b(obj);
        ActivityWatermarkBinding activityWatermarkBinding = this.activity.binding;
        if (activityWatermarkBinding == null) {
            i_2.h("binding");
            throw null;
        }
        // The progress view is shown before the blurred capture is taken. previewView becomes
        // visible only after its background is set.
        activityWatermarkBinding.progressView.setVisibility(0);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), this.activity.captureBlurredBackground());
        // The binding is read again from the activity before each use, and a null one ends the run
        // with an exception.
        ActivityWatermarkBinding activityWatermarkBinding2 = this.activity.binding;
        if (activityWatermarkBinding2 == null) {
            i_2.h("binding");
            throw null;
        }
        activityWatermarkBinding2.previewView.setBackground(bitmapDrawable);
        ActivityWatermarkBinding activityWatermarkBinding3 = this.activity.binding;
        if (activityWatermarkBinding3 != null) {
            activityWatermarkBinding3.previewView.setVisibility(0);
            return l_2.a;
        }
        i_2.h("binding");
        throw null;
    }
}
