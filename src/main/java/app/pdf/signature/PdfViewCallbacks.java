package app.pdf.signature;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import app.pdfview.handlers.DialogClickListener;
import collect.immutable.PdfViewHolder;
import loading.PdfLoadError;
import model.RenderedPart;

/**
 * The render thread's handler. Message 1 carries a page to render; the bitmap is rendered here
 * and handed to the view's part cache on the UI thread. Failures are reported on the UI thread:
 * a page that cannot be rendered (TaskDispatcher kind 20), any other exception (kind 21), and
 * running out of memory (kind 22). Those kinds live here: TaskDispatcher merges them with library
 * code that does not compile against the public libraries.
 */
public final class PdfViewCallbacks extends Handler {
    public PDFView view;
    public RectF renderBounds;
    public Matrix renderMatrix;
    public Rect clipRect;
    public boolean active;

    public PdfViewCallbacks(Looper looper) {
        super(looper);
    }

    /** Queues the rendering of a whole page at the given size. */
    public void addRenderingTask(int page, int width, int height, float zoom, int cacheOrder) {
        sendMessage(obtainMessage(1, new int[]{page, width, height, Float.floatToIntBits(zoom), cacheOrder}));
    }

    @Override
    public void handleMessage(Message message) {
        int[] task = (int[]) message.obj;
        final PDFView pdfView = this.view;
        PageLayout layout = pdfView.pdfiumCore;
        if (!active || layout == null) {
            return;
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(task[1], task[2], Bitmap.Config.ARGB_8888);
            try {
                layout.pdfiumCore.w(layout.pdfDocument, bitmap, layout.toDocumentPage(task[0]), 0, 0, task[1], task[2], true);
            } catch (Exception e) {
                bitmap.recycle();
                throw new PdfLoadError(task[0], e);
            }
            final RenderedPart part = new RenderedPart(task[0], bitmap, new RectF(0, 0, 1, 1), Float.intBitsToFloat(task[3]), task[4]);
            pdfView.post(() -> {
                if (!active) {
                    part.bitmap.recycle();
                    return;
                }
                pdfView.pageRenderQueue.cachePart(part);
                pdfView.renderState = 3;
                pdfView.invalidate();
            });
        } catch (final PdfLoadError error) {
            pdfView.post(() -> {
                // Kind 20 logs the failed page. The cause is attached only when no activity is
                // set.
                PdfViewHolder callbacks = pdfView.callbacks;
                PDFViewActivity activity = (PDFViewActivity) callbacks.activity;
                int page = error.page;
                if (activity == null) {
                    Log.e("PDFView", "Cannot open page " + page, error.getCause());
                } else {
                    Log.e("PDFViewActivity", "Cannot load page " + page);
                }
            });
        } catch (final OutOfMemoryError error) {
            pdfView.post(() -> {
                error.printStackTrace();
                PDFViewActivity activity = (PDFViewActivity) pdfView.callbacks.activity;
                // errorDialogShown is set before the dialog is built, so repeated
                // out-of-memory errors show at most one dialog per activity.
                if (activity != null && !activity.errorDialogShown) {
                    activity.errorDialogShown = true;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(activity.getString(2131952011));
                    builder.setMessage(activity.getString(2131952010));
                    builder.setPositiveButton(activity.getString(2131951687), new DialogClickListener(activity, 2));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    dialog.getButton(-1).setTextColor(activity.getResources().getColor(2131099711));
                }
            });
        } catch (final Exception error) {
            pdfView.post(() -> {
                // Kind 21 prints the stack trace, then logs page 0 only when an activity is set.
                error.printStackTrace();
                if ((PDFViewActivity) pdfView.callbacks.activity != null) {
                    Log.e("PDFViewActivity", "Cannot load page 0");
                }
            });
        }
    }
}
