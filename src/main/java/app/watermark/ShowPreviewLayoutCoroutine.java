/*
 * Puts the watermark screen into preview mode. It shows the progress view and passes the controls
 * and actions layouts to WatermarkActivity.disableViewTree. It then sets a blurred capture from
 * the activity as the preview background and finally makes the preview visible.
 */
package app.watermark;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import databinding.ActivityWatermarkBinding;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;


/**
 * Same reveal as PreviewBackgroundCoroutine, with the two input layouts passed to disableViewTree
 * first.
 */
public final class ShowPreviewLayoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatermarkActivity activity;

    public ShowPreviewLayoutCoroutine(WatermarkActivity watermarkActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance with no carried state; the receiver argument is unused.
        return new ShowPreviewLayoutCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowPreviewLayoutCoroutine)create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any view changes.
        ResultKt.throwOnFailure(obj);
        ActivityWatermarkBinding activityWatermarkBinding = this.activity.binding;
        if (activityWatermarkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityWatermarkBinding.progressView.setVisibility(0);
        ActivityWatermarkBinding activityWatermarkBinding2 = this.activity.binding;
        if (activityWatermarkBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both layouts go through disableViewTree before captureBlurredBackground runs, so they
        // are already in that state when the capture is taken.
        WatermarkActivity.disableViewTree(activityWatermarkBinding2.controlsLayout);
        ActivityWatermarkBinding activityWatermarkBinding3 = this.activity.binding;
        if (activityWatermarkBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WatermarkActivity.disableViewTree(activityWatermarkBinding3.actionsLayout);
        ActivityWatermarkBinding activityWatermarkBinding4 = this.activity.binding;
        if (activityWatermarkBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View previewView = activityWatermarkBinding4.previewView;
        Resources resources = this.activity.getResources();
        Bitmap captureBlurredBackground = this.activity.captureBlurredBackground();
        // The preview gets its background before it becomes visible.
        previewView.setBackground(new BitmapDrawable(resources, captureBlurredBackground));
        ActivityWatermarkBinding activityWatermarkBinding5 = this.activity.binding;
        if (activityWatermarkBinding5 != null) {
            activityWatermarkBinding5.previewView.setVisibility(0);
            return Unit.INSTANCE;
        }
        // binding is re-read and null-checked at each of five steps. If one of those reads throws,
        // the earlier steps stay applied.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
