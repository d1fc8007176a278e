package app.watermark;

import android.graphics.Bitmap;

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
 * Applies one bitmap to watermarkImage. a() copies the same bitmap reference into each new
 * instance.
 */
public final class SetWatermarkImageCoroutine extends g_2 implements p_2 {
    public final WatermarkActivity activity;
    public final Bitmap bitmap;

    public SetWatermarkImageCoroutine(WatermarkActivity watermarkActivity, Bitmap bitmap, d_2 continuation) {
        super(2, continuation);
        this.activity = watermarkActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new SetWatermarkImageCoroutine(this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The first argument must be a u_2, or the cast throws ClassCastException before any view
        // is touched.
        return ((SetWatermarkImageCoroutine) a((u_2) obj, (d_2) obj2)).k(l_2.a);
    }

    @Override
    public final Object k(Object obj) {
        J6_2.b(obj);
        ActivityWatermarkBinding activityWatermarkBinding = this.activity.binding;
        if (activityWatermarkBinding != null) {
            activityWatermarkBinding.watermarkImage.setImageBitmap(this.bitmap);
            return l_2.a;
        }
        i_2.h("binding");
        throw null;
    }
}
