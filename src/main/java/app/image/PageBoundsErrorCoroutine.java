package app.image;

import android.widget.Toast;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

/**
 * Shows the out-of-bounds toast and completes with w8.l_2.a.
 */
public final class PageBoundsErrorCoroutine extends B8.g_2 implements H8.p_2 {
    public PageBoundsErrorCoroutine(CameraActivity activity, z8.d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final z8.d_2 a(Object object, z8.d_2 continuation) {
        // Each run gets a fresh copy bound to the new continuation, so the instance is not reused.
        return new PageBoundsErrorCoroutine(activity, continuation);
    }

    @Override
    public final Object g(Object object, Object object2) {
        return ((PageBoundsErrorCoroutine) a((S8.u_2) object, (z8.d_2) object2)).k(w8.l_2.a);
    }

    @Override
    public final Object k(Object object) {
        t3.J6_2.b(object);
        // The duration 0 is Toast.LENGTH_SHORT. The toast must be shown from a thread with a
        // Looper.
        Toast.makeText(activity, "Page number is out of bounds", 0).show();
        return w8.l_2.a;
    }

    public final CameraActivity activity;
}
