package app.image;

import android.widget.Toast;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

/**
 * Shows the open failure toast and completes with w8.l_2.a.
 */
public final class PdfOpenErrorCoroutine extends B8.g_2 implements H8.p_2 {
    public PdfOpenErrorCoroutine(CameraActivity activity, z8.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final z8.d_2 a(Object object, z8.d_2 continuation) {
        // Each run gets a fresh copy bound to the new continuation.
        return new PdfOpenErrorCoroutine(activity, continuation);
    }

    @Override
    public final Object g(Object object, Object object2) {
        return ((PdfOpenErrorCoroutine) a((S8.u_2) object, (z8.d_2) object2)).k(w8.l_2.a);
    }

    @Override
    public final Object k(Object object) {
        t3.J6_2.b(object);
        // The duration 0 is Toast.LENGTH_SHORT and needs a thread with a Looper.
        Toast.makeText(activity, "Unable to open PDF file", 0).show();
        return w8.l_2.a;
    }

    public final CameraActivity activity;
}
