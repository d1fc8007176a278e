/*
 * Coroutine body that puts a stamp asset's bitmap on the stamp maker's StampView. create builds a
 * new instance bound to a fresh continuation, invoke runs that instance at once, and invokeSuspend
 * does the work. A null asset passes null to setStamp. An unset stampView throws an
 * uninitialized-property exception.
 */
package app.listeners;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import app.stamps.StampAsset;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class StampBackgroundSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final StampAsset stamp;
    public final StampMakerActivity activity;

    public StampBackgroundSetter(StampAsset stampAsset, StampMakerActivity stampMakerActivity, Continuation continuation) {
        super(2, continuation);
        this.stamp = stampAsset;
        this.activity = stampMakerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The captured asset and activity are passed to the new instance, so each run sees the
        // same pair.
        return new StampBackgroundSetter(stamp, activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a new instance, not on this one.
        StampBackgroundSetter setter = (StampBackgroundSetter) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so invokeSuspend finishes synchronously and invoke
        // returns Unit right after it.
        setter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resume result before the view is touched.
        ResultKt.throwOnFailure(obj);
        StampView stampView = activity.stampView;
        if (stampView != null) {
            StampAsset stampAsset = stamp;
            // A null asset reaches setStamp as null; a non-null asset supplies its bitmap field,
            // which may itself be null.
            stampView.setStamp(stampAsset != null ? stampAsset.bitmap : null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stampView");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
