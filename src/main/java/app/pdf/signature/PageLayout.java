package app.pdf.signature;

import android.graphics.Point;
import android.graphics.RectF;

import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.Size;
import com.desoline.android.pdfreader.pdfium.util.SizeF;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import util.FitPolicy;

/**
 * The open document laid out for the view: every page fitted to the view by the fit policy, the
 * pages stacked along the scroll axis with spacing between them. Sizes and offsets are unzoomed
 * view pixels; the zoomed forms multiply by zoom.
 */
public final class PageLayout {
    public final PdfiumCore pdfiumCore;
    public PdfDocument pdfDocument;
    public final int pageCount;
    /** Unzoomed length of the whole document along the scroll axis, spacing included. */
    public float scrollLength;

    private final FitPolicy fitPolicy;
    private final boolean swipeVertical;
    private final int spacingPx;
    private final List<Size> originalSizes = new ArrayList<>();
    private final List<SizeF> pageSizes = new ArrayList<>();
    private final List<Float> pageOffsets = new ArrayList<>();
    private final Set<Integer> editedPages = new HashSet<>();
    private SizeF maxSize = new SizeF(0, 0);

    public PageLayout(PdfiumCore pdfiumCore, PdfDocument pdfDocument, FitPolicy fitPolicy, Size viewSize, boolean swipeVertical, int spacingPx, boolean autoSpacing) {
        this.pdfiumCore = pdfiumCore;
        this.pdfDocument = pdfDocument;
        this.fitPolicy = fitPolicy;
        this.swipeVertical = swipeVertical;
        this.spacingPx = spacingPx;
        this.pageCount = pdfiumCore.getPageCount(pdfDocument);
        for (int i = 0; i < pageCount; i++) {
            originalSizes.add(pdfiumCore.getPageSize(pdfDocument, i));
        }
        setViewSize(viewSize);
    }

    /** Fits every page to the view and recomputes the offsets and the document length. */
    public void setViewSize(Size viewSize) {
        float maxWidth = 0;
        float maxHeight = 0;
        for (Size size : originalSizes) {
            maxWidth = Math.max(maxWidth, size.width);
            maxHeight = Math.max(maxHeight, size.height);
        }
        pageSizes.clear();
        float fittedMaxWidth = 0;
        float fittedMaxHeight = 0;
        for (Size size : originalSizes) {
            float scale;
            if (fitPolicy == FitPolicy.HEIGHT) {
                scale = viewSize.height / maxHeight;
            } else if (fitPolicy == FitPolicy.BOTH) {
                scale = Math.min(viewSize.width / maxWidth, viewSize.height / maxHeight);
            } else {
                scale = viewSize.width / maxWidth;
            }
            SizeF fitted = new SizeF(size.width * scale, size.height * scale);
            pageSizes.add(fitted);
            fittedMaxWidth = Math.max(fittedMaxWidth, fitted.b);
            fittedMaxHeight = Math.max(fittedMaxHeight, fitted.a);
        }
        maxSize = new SizeF(fittedMaxWidth, fittedMaxHeight);
        pageOffsets.clear();
        float offset = 0;
        for (int i = 0; i < pageCount; i++) {
            pageOffsets.add(offset);
            SizeF size = pageSizes.get(i);
            offset += (swipeVertical ? size.a : size.b) + (i < pageCount - 1 ? spacingPx : 0);
        }
        scrollLength = offset;
    }

    /** Fitted, unzoomed page size; an empty size for an index outside the document. */
    public SizeF getPageSize(int page) {
        return page < 0 || page >= pageCount ? new SizeF(0, 0) : pageSizes.get(page);
    }

    public SizeF getMaxSize() {
        return maxSize;
    }

    public SizeF getScaledSize(int page, float zoom) {
        SizeF size = getPageSize(page);
        return new SizeF(size.b * zoom, size.a * zoom);
    }

    /** Start of the page along the scroll axis. */
    public float getPageOffset(int page, float zoom) {
        return page < 0 || page >= pageCount ? 0 : pageOffsets.get(page) * zoom;
    }

    /** Shift across the scroll axis that centres a page smaller than the largest one. */
    public float getPageCrossOffset(int page, float zoom) {
        SizeF size = getPageSize(page);
        return swipeVertical ? (maxSize.b - size.b) * zoom / 2 : (maxSize.a - size.a) * zoom / 2;
    }

    /** Length of the page along the scroll axis. */
    public float getPageLength(int page, float zoom) {
        SizeF size = getPageSize(page);
        return (swipeVertical ? size.a : size.b) * zoom;
    }

    /** Page at a position along the scroll axis; the spacing after a page belongs to it. */
    public int findPageIndex(float offset, float zoom) {
        for (int i = 0; i < pageCount; i++) {
            if (offset < (pageOffsets.get(i) + (swipeVertical ? pageSizes.get(i).a : pageSizes.get(i).b) + spacingPx) * zoom) {
                return i;
            }
        }
        return pageCount - 1;
    }

    /** Document page for a view page, -1 when there is none. */
    public int toDocumentPage(int page) {
        return page < 0 || page >= pageCount ? -1 : page;
    }

    /** Maps a rectangle in page space onto a page drawn at (startX, startY) with size sizeX x sizeY. */
    public RectF mapPageRect(int page, int startX, int startY, int sizeX, int sizeY, RectF rect) {
        Point topLeft = pdfiumCore.r(pdfDocument, toDocumentPage(page), startX, startY, sizeX, sizeY, (int) rect.left, (int) rect.top);
        Point bottomRight = pdfiumCore.r(pdfDocument, toDocumentPage(page), startX, startY, sizeX, sizeY, (int) rect.right, (int) rect.bottom);
        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    /** Notes that a page's content changed, so it is saved and drawn again. */
    public void refreshPage(int page) {
        editedPages.add(page);
    }

    public boolean isPageEdited(int page) {
        return editedPages.contains(page);
    }
}
