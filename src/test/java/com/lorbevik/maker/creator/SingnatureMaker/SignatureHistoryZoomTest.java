/*
 * Checks undo and redo against the bitmap, a two-finger pinch zoom, one-finger panning while
 * zoomed in, resetting the zoom and clearing the pad. The pinch and event helpers build
 * multi-pointer MotionEvents by hand, because SignaturePad.stroke sends only one finger. Native
 * graphics mode lets the test read rendered pixels after each step.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.lorbevik.maker.creator.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureHistoryZoomTest {
    @Test
    public void undoRedoClearPinchPanAndResetZoom() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        SignaturePad.stroke(pad, 40, 100, 100, 100, 160, 100, 220, 100);
        SignaturePad.stroke(pad, 40, 250, 100, 250, 160, 250, 220, 250);

        SignaturePad.click(activity, R.id.buttonUndo);
        // Undo takes the later stroke at y 250 and keeps the one at y 100. Redo then puts it back.
        assertEquals(1, pad.undoHistory.size());
        assertEquals(0, SignaturePad.alpha(pad, 130, 250));
        assertTrue(SignaturePad.alpha(pad, 130, 100) > 0);
        SignaturePad.click(activity, R.id.buttonRedo);
        assertEquals(2, pad.undoHistory.size());
        assertTrue(SignaturePad.alpha(pad, 130, 250) > 0);

        // The fingers move from 60 px apart on each side to 240, four times the spread, which
        // should lift the scale well past 1.5.
        pinch(pad, 100, 200, 60);
        assertTrue(pad.scale > 1.5f);
        // Zoomed in, one finger pans the pad.
        float[] before = values(pad.transformMatrix);
        // While zoomed in, a one-finger drag from (100, 300) to (180, 360) moves the matrix
        // translation by the same 80 and 60, give or take 1 px, instead of drawing.
        SignaturePad.stroke(pad, 100, 300, 140, 330, 180, 360, 180, 360);
        float[] after = values(pad.transformMatrix);
        assertEquals(80f, after[Matrix.MTRANS_X] - before[Matrix.MTRANS_X], 1f);
        assertEquals(60f, after[Matrix.MTRANS_Y] - before[Matrix.MTRANS_Y], 1f);

        SignaturePad.click(activity, R.id.resetZoom);
        // Reset brings back the identity matrix and a scale of exactly 1.
        assertTrue(pad.transformMatrix.isIdentity());
        assertEquals(1f, pad.scale, 0f);

        SignaturePad.click(activity, R.id.clearAll);
        // Clearing empties the undo history and leaves no inked pixel in the sampled grid.
        assertTrue(pad.undoHistory.isEmpty());
        assertEquals(0, SignaturePad.inkPixels(pad.signatureBitmap));
    }

    /**
     * Returns the matrix's nine values, so the translation can be read with the Matrix.MTRANS_X
     * and MTRANS_Y indexes.
     */
    private static float[] values(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return values;
    }

    /** Two fingers around (cx, cy) moving apart from `gap` to four times that. */
    private static void pinch(SignatureView pad, float cx, float cy, float gap) {
        // All events of one gesture share this down time, so the pad sees a single gesture.
        long down = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(event(down, MotionEvent.ACTION_DOWN, 1, cx - gap, cy, cx + gap, cy));
        // Shifting 1 into the pointer index marks the second finger, at index 1, as the one going
        // down.
        pad.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx - gap, cy, cx + gap, cy));
        for (int step = 1; step <= 6; step++) {
            // Moving the clock 20 ms before each move gives the events increasing times and runs
            // any work the pad has posted.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            // The spread grows by half of gap on each step: with gap 60 it goes 90, 120 and so on
            // up to 240 at step 6.
            float g = gap + gap * step / 2f;
            pad.dispatchTouchEvent(event(down, MotionEvent.ACTION_MOVE, 2, cx - g, cy, cx + g, cy));
        }
        float g = gap * 4;
        // The second finger lifts first while both are still reported, then the last one lifts.
        pad.dispatchTouchEvent(event(down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx - g, cy, cx + g, cy));
        pad.dispatchTouchEvent(event(down, MotionEvent.ACTION_UP, 1, cx - g, cy, cx + g, cy));
    }

    /**
     * Builds an event with pointers 0 and 1, using only the first pointers entries of the
     * coordinate table. Each finger gets pressure and size 1, and the meta state, buttons, device,
     * edge flags, source and flags are left at 0.
     */
    private static MotionEvent event(long down, int action, int pointers, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        float[][] xy = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[i][0];
            coords[i].y = xy[i][1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }
}
