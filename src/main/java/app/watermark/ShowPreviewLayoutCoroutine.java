package app.watermark;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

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
 * Works like PreviewBackgroundCoroutine, but also passes controlsLayout and actionsLayout to
 * disableViewTree before the preview is shown.
 */
public final class ShowPreviewLayoutCoroutine extends g_2 implements p_2 {
    public final WatermarkActivity activity;

    public ShowPreviewLayoutCoroutine(WatermarkActivity watermarkActivity, d_2 continuation) {
        super(2, continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final d_2 a(Object obj, d_2 continuation) {
        return new ShowPreviewLayoutCoroutine(this.activity, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ShowPreviewLayoutCoroutine) a((u_2) obj, (d_2) obj2)).k(l_2.a);
    }

    @Override
    public final Object k(Object obj) {
        J6_2.b(obj);
        ActivityWatermarkBinding activityWatermarkBinding = this.activity.binding;
        if (activityWatermarkBinding == null) {
            i_2.h("binding");
            throw null;
        }
        // The order is progress view, then both layouts, then capture and background, and only
        // then previewView visibility. Reordering would let previewView appear before its
        // background is set.
        activityWatermarkBinding.progressView.setVisibility(0);
        ActivityWatermarkBinding activityWatermarkBinding2 = this.activity.binding;
        if (activityWatermarkBinding2 == null) {
            i_2.h("binding");
            throw null;
        }
        WatermarkActivity.disableViewTree(activityWatermarkBinding2.controlsLayout);
        // Each step re-reads the binding. If it is null, the method throws partway through and the
        // earlier steps stay applied.
        ActivityWatermarkBinding activityWatermarkBinding3 = this.activity.binding;
        if (activityWatermarkBinding3 == null) {
            i_2.h("binding");
            throw null;
        }
        WatermarkActivity.disableViewTree(activityWatermarkBinding3.actionsLayout);
        ActivityWatermarkBinding activityWatermarkBinding4 = this.activity.binding;
        if (activityWatermarkBinding4 == null) {
            i_2.h("binding");
            throw null;
        }
        View previewView = activityWatermarkBinding4.previewView;
        Resources resources = this.activity.getResources();
        // captureBlurredBackground runs before this method makes previewView visible.
        Bitmap captureBlurredBackground = this.activity.captureBlurredBackground();
        previewView.setBackground(new BitmapDrawable(resources, captureBlurredBackground));
        ActivityWatermarkBinding activityWatermarkBinding5 = this.activity.binding;
        if (activityWatermarkBinding5 != null) {
            activityWatermarkBinding5.previewView.setVisibility(0);
            return l_2.a;
        }
        i_2.h("binding");
        throw null;
    }
}
