/*
 * Writes an undone annotation back into the document. restore builds it by kind, tags it with the
 * stored uuid and marks its page edited; refresh then invalidates the region restore saved, so
 * refresh must follow restore.
 */
package actions;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;

import java.io.File;
import java.io.FileNotFoundException;

import app.pdf.signature.PageLayout;
import app.pdf.signature.SignatureOverlay2;
import pdf.undo.AnnotationEditor;
import pdf.undo.TextAnnotationData;

/**
 * Redo of an undone annotation, written again under the same uuid. Kind 15: an ink annotation
 * from its stroke data; kind 22: a text or image annotation from its JPEG (the action's label).
 */
public final class ActionCallback implements AnnotationEditor {
    public final int kind;
    public final SignatureOverlay2 overlay;
    public final String uuid;
    public final Point topLeft;
    public final Point bottomRight;
    public final String text;
    /**
     * Set by restore and read by refresh.
     */
    private int page;
    private RectF bounds;

    /**
     * Leaves the corner points and text null; the kind 15 path of restore doesn't read them.
     */
    public ActionCallback(int kind, SignatureOverlay2 overlay, String uuid, boolean unused) {
        this(overlay, null, null, null, uuid, kind, unused);
    }

    public ActionCallback(SignatureOverlay2 overlay, Point topLeft, Point bottomRight, String text, String uuid, int kind, boolean unused) {
        this.kind = kind;
        this.overlay = overlay;
        this.uuid = uuid;
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.text = text;
    }

    @Override
    public void restore(RectF bounds, int page, String label, TextAnnotationData data) {
        this.page = page;
        this.bounds = bounds;
        PageLayout layout = overlay.pdfView.pdfiumCore;
        long annotation;
        // Kind 15 takes the page, position, size, strokes and scale from data; any other kind
        // reads the image file named by label.
        if (kind == 15) {
            annotation = layout.pdfiumCore.b(layout.pdfDocument, layout.toDocumentPage(data.page), data.x, data.y, data.size, data.strokes, data.scale);
        } else {
            try {
                ParcelFileDescriptor jpeg = ParcelFileDescriptor.open(new File(label), ParcelFileDescriptor.MODE_READ_ONLY);
                // Width and height come from the corners: topLeft (10, 200) and bottomRight (110,
                // 50) give 100 by 150. Empty text picks the image-added label and 0.
                annotation = layout.pdfiumCore.a(layout.pdfDocument, jpeg, layout.toDocumentPage(page), topLeft.x, bottomRight.y,
                        bottomRight.x - topLeft.x, topLeft.y - bottomRight.y, 0, text.isEmpty() ? "image added" : text, text.isEmpty() ? 0 : -16777216);
            } catch (FileNotFoundException e) {
                // A missing file returns before the uuid is set or the page is marked.
                return;
            }
        }
        layout.pdfiumCore.y(annotation, layout.pdfDocument, uuid);
        layout.refreshPage(page);
    }

    @Override
    public void refresh() {
        PDFView view = overlay.pdfView;
        view.invalidatePage(page, bounds);
        view.invalidate();
    }
}
