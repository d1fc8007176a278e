package app.ads.loader;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;

import model.RenderedPart;

/**
 * The viewer's cache of rendered page parts. renderingQueue holds the parts rendered for the
 * current position, pendingQueue the older ones kept until they are replaced; both are drawn.
 * At most CACHE_SIZE parts are kept, the oldest dropped first.
 */
public final class ConfigBuilder {
    private static final int CACHE_SIZE = 12;

    public final PDFView pdfView;
    public final Object lock = new Object();
    public final PriorityQueue<RenderedPart> pendingQueue = new PriorityQueue<>(CACHE_SIZE, (a, b) -> Integer.compare(a.cacheOrder, b.cacheOrder));
    public final PriorityQueue<RenderedPart> renderingQueue = new PriorityQueue<>(CACHE_SIZE, (a, b) -> Integer.compare(a.cacheOrder, b.cacheOrder));
    public final ArrayList<RenderedPart> visibleParts = new ArrayList<>();

    public ConfigBuilder(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /** Adds a newly rendered part; an older part of the same page is dropped. */
    public void cachePart(RenderedPart part) {
        synchronized (lock) {
            for (RenderedPart old : getCachedParts()) {
                if (old.pageIndex == part.pageIndex) {
                    pendingQueue.remove(old);
                    renderingQueue.remove(old);
                    old.bitmap.recycle();
                }
            }
            while (pendingQueue.size() + renderingQueue.size() >= CACHE_SIZE) {
                RenderedPart oldest = pendingQueue.isEmpty() ? renderingQueue.poll() : pendingQueue.poll();
                oldest.bitmap.recycle();
            }
            renderingQueue.offer(part);
        }
    }

    /** Whether a live part of the page rendered at this zoom is cached. */
    public boolean hasPart(int pageIndex, float zoom) {
        for (RenderedPart part : getCachedParts()) {
            if (part.pageIndex == pageIndex && part.zoom == zoom && !part.bitmap.isRecycled()) {
                return true;
            }
        }
        return false;
    }

    public List<RenderedPart> getCachedParts() {
        synchronized (lock) {
            ArrayList<RenderedPart> parts = new ArrayList<>(pendingQueue);
            parts.addAll(renderingQueue);
            return parts;
        }
    }
}
