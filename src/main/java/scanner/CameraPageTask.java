/*
 * A Kotlin coroutine body that renders one PDF page into a bitmap and opens the crop screen with
 * it. create builds a fresh copy bound to a continuation, and invoke runs that copy; invokeSuspend
 * does the work without suspending. Any failure while opening or rendering the PDF goes to
 * PdfRenderErrorCoroutine, and the crop screen is not started.
 */
package scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import app.image.PdfRenderErrorCoroutine;
import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.Size;
import app.stamps.StampStore;

import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CameraActivity;
import com.lorbevik.maker.creator.SingnatureMaker.CameraScanerActivity.CropSignatureActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Imports page {@code page} (1-based) of the camera screen's PDF: renders it to a bitmap and hands
 * it to the crop screen, as a picked image is.
 */
public final class CameraPageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraActivity activity;
    public final int page;

    public CameraPageTask(CameraActivity activity, int page, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new CameraPageTask(activity, page, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((CameraPageTask) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(object);
        Bitmap bitmap;
        // try-with-resources closes the descriptor on every exit, including the error path.
        try (ParcelFileDescriptor descriptor = activity.getContentResolver().openFileDescriptor(activity.pdfUri, "r")) {
            PdfiumCore pdfiumCore = new PdfiumCore(activity);
            PdfDocument pdfDocument = pdfiumCore.s(descriptor, null);
            try {
                // page is 1-based while the page index is zero-based, so page 3 renders index 2.
                int pageIndex = page - 1;
                Size size = pdfiumCore.getPageSize(pdfDocument, pageIndex);
                bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                pdfiumCore.w(pdfDocument, bitmap, pageIndex, 0, 0, size.width, size.height, false);
            } finally {
                // The finally makes d run on the document even when rendering throws.
                pdfiumCore.d(pdfDocument);
            }
        } catch (Exception e) {
            return new PdfRenderErrorCoroutine(activity, e, null).invokeSuspend(Unit.INSTANCE);
        }
        // The bitmap reaches the crop screen through the static StampStore field rather than
        // through the intent.
        StampStore.selectedBitmap = bitmap;
        Intent intent = new Intent(activity, CropSignatureActivity.class);
        // FORWARD_RESULT passes the result the crop screen sets back to whoever started this
        // activity for a result, and this activity finishes at once.
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(intent);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        return Unit.INSTANCE;
    }
}
