/*
 * Checks the editor's undo stack in two ways. A committed stamp vanishes from page 0 on undo and
 * returns on redo. UndoManager's push, undo, redo and saveChanges keep activity.hasChanges, the
 * title and the saved file in step. Edit only counts its undo and restore calls, so the stack can
 * be driven without drawing.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.pdf.signature.AnnotationAction;
import app.pdf.signature.SignatureOverlay2;
import pdf.undo.AnnotationEditor;
import pdf.undo.UndoAction;
import pdf.undo.UndoManager;
import pdf.undo.TextAnnotationData;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoTest {
    @Test
    public void undoesAndRedoesAPlacedStamp() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "undo.pdf", null, PlaceItemsTest.A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        SignatureOverlay2 overlay = PlaceItemsTest.placeStamp(activity);
        // The stamp centre is converted to PDF points in the same way as in PlaceItemsTest, then
        // sampled after the commit, after undo and after redo.
        float x = (overlay.originX + overlay.widthPx / 2f) * PlaceItemsTest.A5[0] / activity.mPdfView.pdfiumCore.getPageSize(0).b;
        float y = (overlay.originY + overlay.heightPx / 2f) * PlaceItemsTest.A5[1] / activity.mPdfView.pdfiumCore.getPageSize(0).a;
        PlaceItemsTest.commit(activity);
        PdfTestFiles.waitFor(() -> PlaceItemsTest.isStampGreen(PlaceItemsTest.pixelOfPage0(activity, x, y)));

        activity.findViewById(2131297346).performClick();
        assertEquals(activity.getString(2131951980), ShadowToast.getTextOfLatestToast());
        // After the undo, the sampled pixel must return to opaque white, the blank page.
        PdfTestFiles.waitFor(() -> PlaceItemsTest.pixelOfPage0(activity, x, y) == 0xFFFFFFFF);

        activity.findViewById(2131297075).performClick();
        PdfTestFiles.waitFor(() -> PlaceItemsTest.isStampGreen(PlaceItemsTest.pixelOfPage0(activity, x, y)));
    }

    /** An edit that counts its undos and redos. */
    static final class Edit extends AnnotationAction implements AnnotationEditor {
        /**
         * undone counts undo calls; redone counts restore calls, which the test reads after a
         * redo.
         */
        int undone;
        int redone;

        /**
         * The same object is passed twice to UndoAction, once as the action and once as the
         * editor.
         */
        Edit(SignatureOverlay2 overlay) {
            super(0, overlay);
        }

        @Override
        public void undo() {
            undone++;
        }

        @Override
        public void restore(RectF bounds, int page, String label, TextAnnotationData data) {
            redone++;
        }

        @Override
        public void refresh() {
        }
    }

    @Test
    public void unsavedChangesFollowTheUndoStackAndASaveClearsIt() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "rules.pdf", null, PlaceItemsTest.A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        UndoManager undo = activity.undoManager;
        Edit first = new Edit(activity.mPdfView.drawingController);
        Edit second = new Edit(activity.mPdfView.drawingController);

        // An empty stack has nothing to redo, so redo returns false.
        assertFalse(undo.redo());
        undo.push(new UndoAction(new RectF(), first, first, 0));
        undo.push(new UndoAction(new RectF(), second, second, 0));
        assertTrue(activity.hasChanges);
        // The last edit is undone first; the document is unchanged only when all are undone.
        assertTrue(undo.undo());
        assertEquals(1, second.undone);
        assertTrue(activity.hasChanges);
        assertTrue(undo.undo());
        assertFalse(activity.hasChanges);
        // With both edits undone, a third undo finds nothing and returns false.
        assertFalse(undo.undo());
        // Redo restores the edit undone last, which is first, so first.redone becomes 1 and
        // hasChanges is true again.
        assertTrue(undo.redo());
        assertEquals(1, first.redone);
        assertTrue(activity.hasChanges);

        // A save writes the file once renamed (the file is known), and leaves nothing to undo or redo.
        undo.saveChanges();
        assertEquals("rules_d1.pdf", activity.documentTitle);
        assertEquals("rules_d1.pdf", activity.getSupportActionBar().getTitle().toString());
        assertTrue(new File(undo.savePath).exists());
        assertFalse(activity.hasChanges);
        assertFalse(undo.undo());
        assertFalse(undo.redo());
    }
}
