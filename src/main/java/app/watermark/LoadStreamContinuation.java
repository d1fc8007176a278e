/*
 * Holds the resume state for the activity's openPdfWithPassword. On each resume it stores the
 * result, sets the sign bit of label and calls that method again, passing null for both leading
 * arguments and this object as the continuation. context, stream and uri are never set here; only
 * the resumed method can give them values.
 */
package app.watermark;

import android.net.Uri;

import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.InputStream;

public final class LoadStreamContinuation extends ContinuationImpl {
    public final WatermarkActivity activity;

    public Object context;
    public InputStream stream;
    public Uri uri;
    public Object result;
    public int label;

    public LoadStreamContinuation(WatermarkActivity watermarkActivity, Continuation continuation) {
        super(continuation);
        this.activity = watermarkActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.activity.openPdfWithPassword(null, null, this);
    }
}
