/*
 * Captures the PDF view, with its overlays, into a full-size bitmap and stores it as the
 * DrawingState's bitmap. doInBackground does nothing, so all the work runs in onPostExecute on the
 * main thread, where the view may be drawn.
 */
package app.pdf.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import app.pdf.signature.DrawingState;

/** Kind 1: takes the page snapshot under a newly placed overlay (after pending work on the serial executor). */
public final class DrawingStateTask extends AsyncTask<Void, Void, Void> {
    public final DrawingState state;
    public final int kind;

    public DrawingStateTask(DrawingState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        PDFView view = state.overlay.pdfView;
        // A view that has not been laid out has zero size, and createBitmap rejects a zero width
        // or height, so the capture is skipped and the old bitmap is kept.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        view.overlayDrawer.active = true;
        // The canvas is in overlayDrawer's list only for the length of this one draw call.
        view.overlayDrawer.canvases.add(canvas);
        view.draw(canvas);
        view.overlayDrawer.canvases.remove(canvas);
        // The previous snapshot is recycled before it is replaced, so its pixel memory is freed
        // instead of waiting for collection.
        if (state.bitmap != null && !state.bitmap.isRecycled()) {
            state.bitmap.recycle();
        }
        state.bitmap = snapshot;
    }
}
