/*
 * Opens small PDFs from PdfTestFiles in PDFViewActivity and exercises the viewer: rendering,
 * dragging, flinging, double tap, jumping to a typed page number, password entry, a failing render
 * request and text selection. Results are read from the view's own state, such as offsets, zoom,
 * scroller flag, cached render parts and selection handler. touch() sends one MotionEvent through
 * normal dispatch. idle() moves the paused main looper's clock forward so delayed callbacks run.
 * Loading and rendering run on other threads, so each test polls a condition before it asserts.
 * findEditText locates the password field inside the dialog.
 */
package com.lorbevik.maker.creator.StamponDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.PDFView;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import java.time.Duration;

import app.pdf.signature.PageLayout;
import model.RenderedPart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewerTest {
    /**
     * A6 size in points, 298 x 420.
     */
    static final float[] A6 = {298, 420};

    static void touch(View view, int action, long downTime, long time, float x, float y) {
        // Events that share a downTime form one gesture; metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once it is dispatched.
        event.recycle();
    }

    static void idle(long millis) {
        // idleFor advances the clock and runs tasks that fall due within that span, not just those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsThePagesOfAPdf() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "three.pdf", null, A6, A6, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);

        assertEquals(3, activity.mPdfView.getPageCount());
        // Reads a text view by raw resource id; it shows the page total.
        assertEquals("/ 3", ((TextView) activity.findViewById(2131296884)).getText().toString());
        // The first page is rendered with its black block in the top left corner on white.
        RenderedPart part = activity.mPdfView.pageRenderQueue.getCachedParts().get(0);
        assertEquals(0, part.pageIndex);
        Bitmap bitmap = part.bitmap;
        // The block spans x 20 to 120 and, measured from the top, y 20 to 80 (420 - 80 = 340 up to
        // 400). The point (60, 50) lies inside it, scaled from page points to bitmap pixels.
        assertEquals(0xFF000000, bitmap.getPixel((int) (bitmap.getWidth() * 60 / 298f), (int) (bitmap.getHeight() * 50 / 420f)));
        // Five pixels in from the right edge at mid height lies outside both the block and the
        // text.
        assertEquals(0xFFFFFFFF, bitmap.getPixel(bitmap.getWidth() - 5, bitmap.getHeight() / 2));
    }

    @Test
    public void scrollsAndFlingsThroughThePages() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "scroll.pdf", null, A6, A6, A6, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PDFView view = activity.mPdfView;

        // A slow drag upwards moves the document with the finger.
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, 150, 300);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 400, 150, 250);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 800, 150, 100);
        touch(view, MotionEvent.ACTION_UP, t, t + 1600, 150, 100);
        // The finger moves 300 to 100 over 1.6 s, so the document follows by exactly -200.
        assertEquals(-200f, view.getCurrentYOffset(), 1f);

        // A fast swipe flings on; when the fling ends its flag is cleared and the page follows.
        idle(100);
        t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, 150, 330);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 10, 150, 250);
        touch(view, MotionEvent.ACTION_MOVE, t, t + 20, 150, 150);
        // 230 px in 30 ms is fast enough to start a fling.
        touch(view, MotionEvent.ACTION_UP, t, t + 30, 150, 100);
        assertTrue(view.scroller.flinging);
        // Nothing draws the view in this loop, so computeScroll is called by hand to advance the
        // scroller. The loop stops after 50 steps, or 5 s.
        for (int i = 0; i < 50 && view.scroller.flinging; i++) {
            idle(100);
            view.computeScroll();
        }
        assertFalse(view.scroller.flinging);
        assertTrue(view.getCurrentYOffset() < -600);
        assertTrue(view.getCurrentPage() >= 2);
        // The page label is one-based, while getCurrentPage is zero-based.
        assertEquals(String.valueOf(view.getCurrentPage() + 1), activity.pagenumber.getText().toString());
    }

    @Test
    public void doubleTapZoomsIn() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "zoom.pdf", null, A6, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PDFView view = activity.mPdfView;

        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, 100, 100);
        touch(view, MotionEvent.ACTION_UP, t, t + 50, 100, 100);
        touch(view, MotionEvent.ACTION_DOWN, t + 150, t + 150, 100, 100);
        // Two taps 150 ms apart at the same point make a double tap; idle(1000) lets the zoom
        // finish.
        touch(view, MotionEvent.ACTION_UP, t + 150, t + 200, 100, 100);
        idle(1000);

        assertEquals(view.getMidZoom(), view.getZoom(), 0.01f);
    }

    @Test
    public void jumpsToATypedPageNumber() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "jump.pdf", null, A6, A6, A6, A6, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);

        activity.pagenumber.performClick();
        ((View) activity.pagenumber.getParent()).performClick();
        assertEquals(View.VISIBLE, activity.searchLayout.getVisibility());
        activity.etSearch.setText("4");
        // Gives delayed handling of the typed text time to run.
        idle(1500);

        // Typed page 4 is index 3.
        assertEquals(3, activity.mPdfView.getCurrentPage());
        assertEquals("4", activity.pagenumber.getText().toString());
        PageLayout layout = activity.mPdfView.pdfiumCore;
        // Page 3's top lies at the view's top, so the y offset is the negative of its offset.
        assertEquals(-layout.getPageOffset(3, 1f), activity.mPdfView.getCurrentYOffset(), 1f);
        // A number above the page count is replaced by the count.
        activity.etSearch.setText("9");
        idle(600);
        // 9 is above the five pages, so the field is rewritten to 5.
        assertEquals("5", activity.etSearch.getText().toString());
    }

    @Test
    public void asksForThePasswordOfAProtectedPdf() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "locked.pdf", "secret", A6, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        // A protected file shows a dialog instead of pages.
        PdfTestFiles.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The field is found by walking the dialog's view tree.
        EditText field = findEditText(prompt.getWindow().getDecorView());
        field.setText("secret");
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        PdfTestFiles.waitShown(activity);

        assertEquals(2, activity.mPdfView.getPageCount());
    }

    @Test
    public void reportsAPageThatFailsToRender() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "one.pdf", null, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);

        // A render request for a page the document does not have fails in the renderer.
        activity.mPdfView.renderHandler.addRenderingTask(1, 100, 100, 1f, 99);

        PdfTestFiles.waitFor(() -> ShadowLog.getLogsForTag("PDFViewActivity").stream().anyMatch(l -> l.msg.equals("Cannot load page 1")));
        // The failed request adds no part, so only the first page's cached part remains.
        assertEquals(1, activity.mPdfView.pageRenderQueue.getCachedParts().size());
    }

    @Test
    public void drawsASelectionOfThePagesLastCharacter() throws Exception {
        File pdf = PdfTestFiles.make(RuntimeEnvironment.getApplication(), "select.pdf", null, A6);
        PDFViewActivity activity = PdfTestFiles.open(pdf).get();
        PdfTestFiles.waitShown(activity);
        PDFView view = activity.mPdfView;

        // A long press on the "1" of "Page 1" (page point 60, 25) selects the page's last character.
        float scale = view.pdfiumCore.getScaledSize(0, 1f).b / A6[0];
        float x = view.getCurrentXOffset() + 60 * scale;
        // Page y runs upward, so 25 points up is 420 - 25 = 395 points from the top, scaled like
        // x.
        float y = view.getCurrentYOffset() + (A6[1] - 25) * scale;
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, t, x, y);
        // One second exceeds the long-press timeout while the finger stays down.
        idle(1000);
        assertEquals("1", view.selectionHandler.getSelectedText());

        // Drawing the selection ends and places its handles. It runs on its own thread, so that a
        // draw that never ends fails the test instead of hanging it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Thread drawing = new Thread(() -> view.draw(new Canvas(bitmap)));
        // A daemon thread cannot keep the JVM alive if the draw hangs.
        drawing.setDaemon(true);
        drawing.start();
        drawing.join(10000);
        assertFalse(drawing.isAlive());
        // startPoint is set only by the draw above.
        assertNotNull(view.selectionHandler.startPoint);
    }

    /**
     * Searches depth first in child order and returns the first EditText found, or null if there
     * is none.
     */
    static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
