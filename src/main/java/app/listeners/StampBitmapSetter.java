/*
 * Coroutine body that puts a ready bitmap on the stamp maker's StampView. create, invoke and
 * invokeSuspend split the work the same way as the background setter. A null bitmap leaves the
 * current stamp untouched instead of clearing it.
 */
package app.listeners;

import android.graphics.Bitmap;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class StampBitmapSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Bitmap bitmap;
    public final StampMakerActivity activity;

    public StampBitmapSetter(Bitmap bitmap, StampMakerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.bitmap = bitmap;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same bitmap and activity go to the instance bound to the new continuation.
        return new StampBitmapSetter(bitmap, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StampBitmapSetter setter = (StampBitmapSetter) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // No suspension happens inside, so the update is finished when invoke returns Unit.
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        Bitmap bitmap = this.bitmap;
        // A null bitmap returns before stampView is read, so no uninitialized-property exception
        // can come from this call.
        if (bitmap != null) {
            StampView stampView = activity.stampView;
            if (stampView != null) {
                stampView.setStamp(bitmap);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("stampView");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
