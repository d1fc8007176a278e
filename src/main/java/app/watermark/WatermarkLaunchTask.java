package app.watermark;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import S8.C_2;
import S8.v_2;
import t3.o5_2;

public final class WatermarkLaunchTask extends o5_2 {
    public final WatermarkActivity activity;

    public WatermarkLaunchTask(WatermarkActivity watermarkActivity) {
        this.activity = watermarkActivity;
    }

    @Override
    public final void a() {
        // Exactly one coroutine starts per call, chosen by the value of isProcessing when a()
        // runs.
        if (this.activity.isProcessing) {
            v_2.k(v_2.a(C_2.b), new RefreshCoroutine(this.activity, null));
        } else {
            v_2.k(v_2.a(C_2.b), new WatermarkCoroutine(this.activity, null));
        }
    }
}
