package app.watermark;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import B8.c_2;

public final class LoadPreviewContinuation extends c_2 {
    public final WatermarkActivity activity;

    public WatermarkActivity host;
    public Object result;
    public int label;

    public LoadPreviewContinuation(WatermarkActivity watermarkActivity, c_2 continuation) {
        super(continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the sign bit and keeps the low bits, so label 1 becomes 0x80000001.
        // exportWatermarkedPdf is then re-entered with this same object.
        this.label |= Integer.MIN_VALUE;
        return WatermarkActivity.exportWatermarkedPdf(this.activity, this);
    }
}
