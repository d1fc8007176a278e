/*
 * Drives the PDF editor under Robolectric to place items on A5 documents and checks that they end
 * up drawn in the page. placeStamp and commit are the shared steps that the other test classes
 * reuse, and they must run in that order. placeStamp arms the view's drawing controller and shows
 * the overlay, and commit then writes the overlay into the page. After a commit, the tests expect
 * exactly one entry on the undo stack. pixelOfPage0 and isStampGreen read back page 0's cached
 * render, so a test can see the written stamp. Each test builds a file with PdfTestFiles, opens it
 * and waits until it is shown before touching the view.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.pdf.signature.SignatureOverlay2;
import model.RenderedPart;
import pdf.undo.UndoManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaceItemsTest {
    /**
     * Page size in PDF points as {width, height}, used for every document these tests build; pixel
     * lookups and the stamp-centre maths scale by these two values.
     */
    static final float[] A5 = {420, 595};

    /** Picks the first stamp of the stamp picker and places it with a tap on the page. */
    static SignatureOverlay2 placeStamp(PDFViewActivity activity) throws Exception {
        PDFView view = activity.mPdfView;
        // The click is expected to open a dialog, and the latest dialog is taken as the picker, so
        // no other dialog may open in between.
        activity.findViewById(2131296655).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView grid = picker.findViewById(2131296561);
        // Items need not be laid out yet when the dialog shows, so waitFor polls until the grid
        // has at least one child before the first one is clicked.
        PdfTestFiles.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(com.lorbevik.maker.creator.R.id.imageView2).performClick();
        // Picking is expected both to dismiss the dialog and to leave the view's drawing
        // controller initialized, ready for the tap below.
        assertFalse(picker.isShowing());
        SignatureOverlay2 overlay = view.drawingController;
        assertTrue(overlay.initialized);

        // Both events share one down time and the same point (100, 150), with the up coming 50 ms
        // after the down, so the view gets a tap and not a drag.
        long t = SystemClock.uptimeMillis();
        PdfViewerTest.touch(view, MotionEvent.ACTION_DOWN, t, t, 100, 150);
        PdfViewerTest.touch(view, MotionEvent.ACTION_UP, t, t + 50, 100, 150);
        PdfViewerTest.idle(400);
        return overlay;
    }

    /** Taps outside the overlay, which writes it into the page (250 ms after the last drag). */
    static void commit(PDFViewActivity activity) throws InterruptedException {
        // Sleeping 300 ms lets the 250 ms window after a preceding drag run out; without it a tap
        // right after a drag may not commit. The point (300, 330) is away from the tap that placed
        // the stamp.
        Thread.sleep(300);
        long t = SystemClock.uptimeMillis();
        PdfViewerTest.touch(activity.mPdfView, MotionEvent.ACTION_DOWN, t, t, 300, 330);
        PdfViewerTest.touch(activity.mPdfView, MotionEvent.ACTION_UP, t, t + 50, 300, 330);
        PdfViewerTest.idle(400);
    }

    /**
     * Takes the first cached part of page 0 whose bitmap is not recycled and scales the point by
     * bitmap size over A5. For example, x = 210 on an 840-pixel-wide bitmap gives column 840 * 210
     * / 420 = 420. When no such part exists it returns 0, which waitFor loops treat as "not
     * rendered yet".
     */
    static int pixelOfPage0(PDFViewActivity activity, float xPoint, float yPointFromTop) {
        for (RenderedPart part : activity.mPdfView.pageRenderQueue.getCachedParts()) {
            if (part.pageIndex == 0 && !part.bitmap.isRecycled()) {
                Bitmap b = part.bitmap;
                return b.getPixel((int) (b.getWidth() * xPoint / A5[0]), (int) (b.getHeight() * yPointFromTop / A5[1]));
            }
        }
        return 0;
    }

    /** The green of the first stamp (#2E7D32), give or take the JPEG it is written as. */
    static boolean isStampGreen(int color) {
        // Compares red, green and blue separately with 0x2E, 0x7D and 0x32, each allowed to be off
        // by up to 11, and ignores alpha. For example, 0xFF347A30 passes with differences of 6, 3
        // and 2, while white fails on red.
        return Math.abs(((color >> 16) & 0xFF) - 0x2E) < 12 && Math.abs(((color >> 8) & 0xFF) - 0x7D) < 12 && Math.abs((color & 0xFF) - 0x32) < 12;
    }

    @Test
    public void placesMovesResizesAndWritesAStamp() throws Exception {
        // Passing A5 twice gives a two-page document.
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "place.pdf", null, A5, A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PDFView view = activity.mPdfView;

        SignatureOverlay2 overlay = placeStamp(activity);
        assertTrue(overlay.visible);
        // A placed stamp leaves the overlay in state 7. originX and widthPx are saved here so the
        // move and the resize can be measured against them.
        assertEquals(7, overlay.state);
        int originX = overlay.originX;
        int width = overlay.widthPx;

        // Dragging inside the box moves it; the drag counts from the first move.
        long t = SystemClock.uptimeMillis();
        float cx = overlay.bounds.centerX();
        float cy = overlay.bounds.centerY();
        PdfViewerTest.touch(view, MotionEvent.ACTION_DOWN, t, t, cx, cy);
        // A MOVE of zero length comes first, so the next MOVE's 30 px is all counted; the delta of
        // 1 in the assert allows for rounding.
        PdfViewerTest.touch(view, MotionEvent.ACTION_MOVE, t, t + 20, cx, cy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_MOVE, t, t + 40, cx + 30, cy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_UP, t, t + 60, cx + 30, cy);
        assertEquals(originX + 30, overlay.originX, 1);

        // Dragging the handle makes it wider.
        t = SystemClock.uptimeMillis();
        // The handle is read after the move because it travels with the box.
        float hx = overlay.handleRect.centerX();
        float hy = overlay.handleRect.centerY();
        PdfViewerTest.touch(view, MotionEvent.ACTION_DOWN, t, t, hx, hy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_MOVE, t, t + 20, hx, hy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_MOVE, t, t + 40, hx + 20, hy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_UP, t, t + 60, hx + 20, hy);
        // widthPx is cast to int to compare with the value saved before the drag; a 20 px drag of
        // the handle should add 20 px, within 1.
        assertEquals(width + 20, (int) overlay.widthPx, 1);

        // A tap beside it writes the stamp into the page: one undoable edit, drawn on the page.
        commit(activity);
        assertFalse(overlay.visible);
        // view.changesListener is cast to UndoManager to reach its undoStack.
        assertEquals(1, ((UndoManager) view.changesListener).undoStack.size());
        // A non-zero top-left pixel means a part of page 0 has been rendered, so sampling the
        // stamp next is meaningful.
        PdfTestFiles.waitFor(() -> pixelOfPage0(activity, 0, 0) != 0);
        // The overlay centre is scaled from view pixels to PDF points: multiplied by A5's width
        // and divided by the b member of page 0's size. The next line does the same for y with
        // A5's height and a.
        float stampX = (overlay.originX + overlay.widthPx / 2f) * A5[0] / view.pdfiumCore.getPageSize(0).b;
        float stampY = (overlay.originY + overlay.heightPx / 2f) * A5[1] / view.pdfiumCore.getPageSize(0).a;
        assertTrue(isStampGreen(pixelOfPage0(activity, stampX, stampY)));
    }

    @Test
    public void placesASavedSignatureAndAMakersImage() throws Exception {
        File signatures = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Signatures");
        signatures.mkdirs();
        // A solid blue 80 x 40 image; its width of 80 is what later asserts use to tell that this
        // file, and not a bundled stamp, reached the controller.
        Bitmap ink = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        ink.eraseColor(0xFF0000FF);
        try (FileOutputStream out = new FileOutputStream(new File(signatures, "sign.png"))) {
            ink.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "sign.pdf", null, A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);

        // A saved stamp comes after the bundled ones in the stamp picker and places too.
        File stamps = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stamps");
        stamps.mkdirs();
        java.nio.file.Files.copy(new File(signatures, "sign.png").toPath(), new File(stamps, "seal.png").toPath());
        activity.findViewById(2131296655).performClick();
        RecyclerView stampGrid = ShadowDialog.getLatestDialog().findViewById(2131296561);
        // Saved stamps come after the bundled ones, so the test scrolls to the last position. The
        // view holder exists only once it is laid out, hence the wait.
        stampGrid.scrollToPosition(stampGrid.getAdapter().getItemCount() - 1);
        PdfTestFiles.waitFor(() -> stampGrid.findViewHolderForAdapterPosition(stampGrid.getAdapter().getItemCount() - 1) != null);
        stampGrid.findViewHolderForAdapterPosition(stampGrid.getAdapter().getItemCount() - 1).itemView.findViewById(com.lorbevik.maker.creator.R.id.imageView2).performClick();
        assertEquals(80, activity.mPdfView.drawingController.pageBitmap.getWidth());

        activity.findViewById(2131296656).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView grid = picker.findViewById(2131296561);
        // This picker is expected to list exactly the one signature saved above.
        PdfTestFiles.waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(com.lorbevik.maker.creator.R.id.imageView2).performClick();
        assertTrue(activity.mPdfView.drawingController.initialized);
        assertEquals(80, activity.mPdfView.drawingController.pageBitmap.getWidth());

        // "Create new" in the stamp picker opens the stamp maker; its new stamp comes back as a PNG path.
        activity.findViewById(2131296655).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131296508).performClick();
        Intent maker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.lorbevik.maker.creator.StampMakerActivity.class.getName(), maker.getComponent().getClassName());
        // The maker's reply is faked by putting the PNG's path under the "result" extra. The
        // overlay should then be marked modified and a toast shown with the expected string.
        shadowOf(activity).receiveResult(maker, Activity.RESULT_OK,
                new Intent().putExtra("result", new File(signatures, "sign.png").getAbsolutePath()));
        assertTrue(activity.mPdfView.drawingController.modified);
        assertEquals(activity.getString(2131952137), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resizesATextBoxByItsTextAndWritesIt() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "text.pdf", null, A5);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PDFView view = activity.mPdfView;
        // The text tool arms a text box (state 6); nothing in the app's code arms it yet.
        SignatureOverlay2 overlay = view.drawingController;
        // Setting initialized as well matches what a pick leaves behind in placeStamp before its
        // tap.
        overlay.state = 6;
        overlay.initialized = true;
        long t = SystemClock.uptimeMillis();
        PdfViewerTest.touch(view, MotionEvent.ACTION_DOWN, t, t, 60, 100);
        PdfViewerTest.touch(view, MotionEvent.ACTION_UP, t, t + 50, 60, 100);
        PdfViewerTest.idle(400);
        // The tap must already have created textHelper's input field. The idle afterwards lets the
        // field lay out, so its width becomes positive.
        overlay.textHelper.inputField.setText("Hello");
        PdfViewerTest.idle(400);
        // The size saved before the drag shows that widening a text box by its handle grows the
        // text itself, not only its frame.
        float size = overlay.textHelper.inputField.getTextSize();
        assertTrue(overlay.textHelper.inputField.getWidth() > 0);

        t = SystemClock.uptimeMillis();
        float hx = overlay.handleRect.centerX();
        float hy = overlay.handleRect.centerY();
        PdfViewerTest.touch(view, MotionEvent.ACTION_DOWN, t, t, hx, hy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_MOVE, t, t + 20, hx, hy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_MOVE, t, t + 40, hx + 15, hy);
        PdfViewerTest.touch(view, MotionEvent.ACTION_UP, t, t + 60, hx + 15, hy);
        PdfViewerTest.idle(400);

        assertTrue(overlay.textHelper.inputField.getTextSize() > size);

        // A tap beside it writes the text into the page.
        commit(activity);
        assertFalse(overlay.visible);
        assertEquals(1, ((UndoManager) view.changesListener).undoStack.size());
    }
}
