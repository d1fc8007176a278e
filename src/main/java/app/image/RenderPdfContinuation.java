/*
 * Keeps the file descriptor, open PdfDocument, page index and activity that
 * CameraActivity.renderPdfPage uses between calls, and passes itself back in when resumed.
 */
package app.image;

import android.os.ParcelFileDescriptor;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;

public final class RenderPdfContinuation extends B8.c_2 {

    public RenderPdfContinuation(CameraActivity activity, B8.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    /**
     * Saves the incoming result in inputValue, sets the top bit of stateFlags, then calls
     * renderPdfPage with null, page 0 and null so the values come from the saved fields.
     */
    @Override
    public final Object k(Object result) {
        inputValue = result;
        // flags the call as a resumption
        stateFlags |= Integer.MIN_VALUE;
        int stable = CameraActivity.stable;
        return activity.renderPdfPage(null, 0, null, this);
    }

    public int stateFlags;
    public ParcelFileDescriptor descriptor;
    public PdfDocument pdfDocument;
    public int pageIndex;
    public Object result;
    public Object inputValue;
    public CameraActivity currentActivity;
    public final CameraActivity activity;

}
