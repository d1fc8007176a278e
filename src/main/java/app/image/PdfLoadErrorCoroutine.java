/*
 * Two-argument suspend lambda bound to a CameraActivity, run to report that a PDF could not be
 * loaded. The coroutine scope argument is only cast and is not otherwise used.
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
 * Shows the load failure toast and completes with Unit.INSTANCE.
 */
public final class PdfLoadErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PdfLoadErrorCoroutine(CameraActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * Makes a new instance sharing the activity but with the given completion, so reruns never
     * reuse state.
     */
    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new PdfLoadErrorCoroutine(activity, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Creates a fresh instance and runs invokeSuspend on it immediately with Unit.
        return ((PdfLoadErrorCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows the failure held in the input, if any, before the toast can appear.
        ResultKt.throwOnFailure(object);
        // A duration of 0 means Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Failed to load PDF", 0).show();
        return Unit.INSTANCE;
    }

    public final CameraActivity activity;
}
