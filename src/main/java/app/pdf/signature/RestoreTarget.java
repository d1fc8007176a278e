package app.pdf.signature;

import android.graphics.Point;
import android.graphics.RectF;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

/**
 * Undo of a committed annotation: removes the annotation tagged with uuid from its page and
 * redraws the page. The (page, uuid) order is an ink annotation, (uuid, page) a text or image one.
 */
public final class RestoreTarget extends AnnotationAction {
    public final int page;
    public final String uuid;
    public final Point topLeft;
    public final Point bottomRight;

    public RestoreTarget(SignatureOverlay2 overlay, int page, String uuid, Point corner, Point anchor) {
        super(0, overlay);
        this.page = page;
        this.uuid = uuid;
        this.topLeft = corner;
        this.bottomRight = anchor;
    }

    public RestoreTarget(SignatureOverlay2 overlay, String uuid, int page, Point topLeft, Point bottomRight) {
        super(1, overlay);
        this.page = page;
        this.uuid = uuid;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public void undo() {
        PDFView view = overlay.pdfView;
        PageLayout layout = view.pdfiumCore;
        layout.pdfiumCore.removeAnnotation(layout.pdfDocument, layout.toDocumentPage(page), uuid);
        layout.refreshPage(page);
        view.invalidatePage(page, new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y));
        view.invalidate();
    }
}
