package app.pdf.signature;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import app.task.dispatch.TaskDispatcher;
import loading.PdfLoadError;
import model.RenderedPart;

/**
 * The render thread's handler. Message 1 carries a page to render; the bitmap is rendered here
 * and handed to the view's part cache on the UI thread. Failures are reported on the UI thread:
 * a page that cannot be rendered (TaskDispatcher kind 20), any other exception (kind 21), and
 * running out of memory (kind 22).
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
        } catch (PdfLoadError error) {
            pdfView.post(new TaskDispatcher(this, 20, error));
        } catch (OutOfMemoryError error) {
            pdfView.post(new TaskDispatcher(this, 22, error));
        } catch (Exception error) {
            pdfView.post(new TaskDispatcher(this, 21, error));
        }
    }
}
