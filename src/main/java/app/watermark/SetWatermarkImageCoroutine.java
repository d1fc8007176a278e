/*
 * Puts one bitmap into the watermark image view of the activity's binding and completes with Unit.
 */
package app.watermark;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.graphics.Bitmap;

import databinding.ActivityWatermarkBinding;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;


/**
 * Applies one bitmap to watermarkImage. create() copies the same bitmap reference into each new
 * instance.
 */
public final class SetWatermarkImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatermarkActivity activity;
    public final Bitmap bitmap;

    public SetWatermarkImageCoroutine(WatermarkActivity watermarkActivity, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.activity = watermarkActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetWatermarkImageCoroutine(this.activity, this.bitmap, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException before any view
        // is touched.
        return ((SetWatermarkImageCoroutine)create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure handed in as the resume value is rethrown, and the image is left unchanged.
        ResultKt.throwOnFailure(obj);
        ActivityWatermarkBinding activityWatermarkBinding = this.activity.binding;
        if (activityWatermarkBinding != null) {
            // A null bitmap is passed through as is, which leaves the ImageView showing no image.
            activityWatermarkBinding.watermarkImage.setImageBitmap(this.bitmap);
            return Unit.INSTANCE;
        }
        // Reached only when binding was never set; the throw null below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
