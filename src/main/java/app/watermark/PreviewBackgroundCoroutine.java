/*
 * Reveals the watermark preview over a blurred backdrop. It shows the progress view, wraps the
 * bitmap from captureBlurredBackground in a BitmapDrawable as the preview's background, and only
 * then makes the preview visible, so the backdrop is in place before the preview shows.
 */
package app.watermark;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.drawable.BitmapDrawable;

import databinding.ActivityWatermarkBinding;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;


/**
 * Runs the preview-reveal steps for the activity. create() builds a fresh instance per start, so no
 * state carries over between runs.
 */
public final class PreviewBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatermarkActivity activity;

    public PreviewBackgroundCoroutine(WatermarkActivity watermarkActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance tied to the given continuation; the receiver argument is not used.
        return new PreviewBackgroundCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts both arguments, builds a fresh instance and runs it at once with Unit as the
        // resume value. A first argument that is not a CoroutineScope throws ClassCastException.
        return ((PreviewBackgroundCoroutine)create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        // binding is read afresh at each step, and each read throws if the field was never set.
        // Views changed before a failing read stay changed.
        ActivityWatermarkBinding activityWatermarkBinding = this.activity.binding;
        if (activityWatermarkBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityWatermarkBinding.progressView.setVisibility(0);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(this.activity.getResources(), this.activity.captureBlurredBackground());
        ActivityWatermarkBinding activityWatermarkBinding2 = this.activity.binding;
        if (activityWatermarkBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityWatermarkBinding2.previewView.setBackground(bitmapDrawable);
        ActivityWatermarkBinding activityWatermarkBinding3 = this.activity.binding;
        if (activityWatermarkBinding3 != null) {
            activityWatermarkBinding3.previewView.setVisibility(0);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
