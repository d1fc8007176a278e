/*
 * Two-argument suspend lambda bound to a CameraActivity, run to report a page number that is out
 * of range. The scope argument is only cast; the toast needs nothing from it.
 */
package app.image;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

/**
 * Shows the out-of-bounds toast and completes with Unit.INSTANCE.
 */
public final class PageBoundsErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PageBoundsErrorCoroutine(CameraActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    /**
     * Builds a fresh copy tied to the same activity and the given completion, so each run starts
     * from new state.
     */
    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new PageBoundsErrorCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Creates a new instance and runs its body at once with Unit as input.
        return ((PageBoundsErrorCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failure result passed in is rethrown here, so no toast is shown in that case.
        ResultKt.throwOnFailure(object);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Page number is out of bounds", 0).show();
        return Unit.INSTANCE;
    }

    public final CameraActivity activity;
}
