/*
 * Two-argument suspend lambda that reports a failed page render: it shows a short toast on the
 * activity and logs the captured exception's message under the activity's TAG. The exception is
 * stored at construction and carried into every copy that create makes.
 */
package app.image;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.util.Log;
import android.widget.Toast;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

public final class PdfRenderErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public PdfRenderErrorCoroutine(CameraActivity activity, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.exception = exception;
    }

    /**
     * Copies the activity and exception into a new instance with the given completion, so the log
     * line still names the original error.
     */
    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new PdfRenderErrorCoroutine(activity, exception, continuation);
    }

    @Override
    public final Object invoke(Object object,  Object object2) {
        // Creates a fresh instance and runs invokeSuspend on it immediately with Unit.
        return ((PdfRenderErrorCoroutine) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failure held in the input is rethrown before the toast is shown.
        ResultKt.throwOnFailure(object);
        // A duration of 0 is Toast.LENGTH_SHORT; the exception must be non-null, since getMessage
        // is called on it next.
        Toast.makeText(activity, "Failed to render PDF page", 0).show();
        // Returns Log.e's byte count rather than Unit.INSTANCE. A null exception message is logged as
        // the text "null".
        return new Integer(Log.e(activity.TAG, "extractPageAsBitmap: " + exception.getMessage()));
    }

    public final CameraActivity activity;
    public final Exception exception;
}
