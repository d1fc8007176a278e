package app.pdf.signature;

import com.desoline.android.pdfreader.pdfium.util.SizeF;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

/**
 * Decides which pages to render: every page that crosses the view at the current position,
 * at the current zoom, unless the cache already holds it. Queued tasks are dropped by the
 * caller (cancelRendering) before this runs, so only the pages now needed are queued.
 */
public final class PageCacheManager {
    /** Largest side of a rendered page bitmap, in pixels. */
    private static final int MAX_SIDE = 2048;

    public final PDFView pdfView;
    public int cacheOrder;

    public PageCacheManager(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    public void clearPending() {
        PDFView view = this.pdfView;
        PageLayout layout = view.pdfiumCore;
        PdfViewCallbacks handler = view.renderHandler;
        if (layout == null || handler == null || layout.pageCount == 0) {
            return;
        }
        float zoom = view.zoom;
        float start = -(view.swipeVertical ? view.currentYOffset : view.currentXOffset);
        float end = start + (view.swipeVertical ? view.getHeight() : view.getWidth());
        int first = layout.findPageIndex(Math.max(0, start), zoom);
        int last = layout.findPageIndex(Math.max(0, end), zoom);
        for (int page = first; page <= last; page++) {
            if (view.pageRenderQueue.hasPart(page, zoom)) {
                continue;
            }
            SizeF size = layout.getScaledSize(page, zoom);
            float scale = Math.min(1f, MAX_SIDE / Math.max(size.b, size.a));
            int width = Math.max(1, (int) (size.b * scale));
            int height = Math.max(1, (int) (size.a * scale));
            handler.addRenderingTask(page, width, height, zoom, cacheOrder++);
        }
    }
}
