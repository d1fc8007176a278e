package app.image;

import android.util.Log;
import android.widget.Toast;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

/**
 * Reports a page rendering failure to the user and to the log.
 */
public final class PdfRenderErrorCoroutine extends B8.g_2 implements H8.p_2 {
    public PdfRenderErrorCoroutine(CameraActivity activity, Exception exception, z8.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final z8.d_2 a(Object object, z8.d_2 continuation) {
        // The same exception is carried into the fresh copy so the logged message survives.
        return new PdfRenderErrorCoroutine(activity, exception, continuation);
    }

    @Override
    public final Object g(Object object,  Object object2) {
        return ((PdfRenderErrorCoroutine) a((S8.u_2) object, (z8.d_2) object2)).k(w8.l_2.a);
    }

    @Override
    public final Object k(Object object) {
        t3.J6_2.b(object);
        Toast.makeText(activity, "Failed to render PDF page", 0).show();
        // Returns Log.e's byte count rather than w8.l_2.a. A null exception message is logged as
        // the text "null".
        return new Integer(Log.e(activity.tag, "extractPageAsBitmap: " + exception.getMessage()));
    }

    public final CameraActivity activity;
    public final Exception exception;
}
