/*
 * Holds the resume state for WatermarkActivity.exportWatermarkedPdf. On each resume it stores the
 * incoming result, sets the sign bit of label and calls that static routine again with the same
 * activity and this object as its continuation. host, result and label persist between those
 * calls.
 */
package app.watermark;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;


public final class LoadPreviewContinuation extends ContinuationImpl {
    public final WatermarkActivity activity;

    public WatermarkActivity host;
    public Object result;
    public int label;

    public LoadPreviewContinuation(WatermarkActivity watermarkActivity, Continuation continuation) {
        super(continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return WatermarkActivity.exportWatermarkedPdf(this.activity, this);
    }
}
