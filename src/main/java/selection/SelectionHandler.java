package selection;

import android.graphics.Paint;
import android.graphics.Point;

import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import java.util.HashMap;
import java.util.Map;

import app.pdf.signature.PageLayout;
import app.pdf.signature.PdfTouchHandler;

/**
 * Text selection of the viewer. The selected range lives in the view's PdfTouchHandler (page and
 * character indices); this keeps the handle points, the page text and the highlight paint.
 */
public final class SelectionHandler {
    public final PDFView pdfView;
    public Point startPoint;
    public Point endPoint;
    public int selectionMode;
    public int pointerSize;
    public final Paint paint = new Paint();
    private final Map<Integer, String> pageTexts = new HashMap<>();

    public SelectionHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    /** The page's text, read once per page. */
    public String getPageText(int page) {
        String text = pageTexts.get(page);
        PageLayout layout = pdfView.pdfiumCore;
        if (text == null && layout != null) {
            text = layout.pdfiumCore.getPageText(layout.pdfDocument, layout.toDocumentPage(page));
            pageTexts.put(page, text);
        }
        return text == null ? "" : text;
    }

    public String getSelectedText() {
        PdfTouchHandler touch = pdfView.gestureController;
        if (touch.pageIndex < 0 || touch.selectionStart < 0 || touch.selectionEnd < 0) {
            return "";
        }
        String text = getPageText(touch.pageIndex);
        int start = (int) Math.min(touch.selectionStart, text.length());
        int end = (int) Math.min(touch.selectionEnd, text.length());
        return start < end ? text.substring(start, end) : "";
    }

    /**
     * Whether b lies outside the line of a: true when the two boxes (top above bottom) do not
     * overlap vertically. The callers merge a box into the line when this is false.
     */
    public static boolean isSameLine(PdfiumCore.RectangleF a, PdfiumCore.RectangleF b) {
        return Math.min(a.top, b.top) <= Math.max(a.bottom, b.bottom);
    }

    /** The box covering both; with keepFirstHeight the result keeps a's top and bottom. */
    public static PdfiumCore.RectangleF unionRects(PdfiumCore.RectangleF a, PdfiumCore.RectangleF b, boolean keepFirstHeight) {
        PdfiumCore.RectangleF r = new PdfiumCore.RectangleF();
        r.left = Math.min(a.left, b.left);
        r.right = Math.max(a.right, b.right);
        r.top = keepFirstHeight ? a.top : Math.max(a.top, b.top);
        r.bottom = keepFirstHeight ? a.bottom : Math.min(a.bottom, b.bottom);
        return r;
    }
}
