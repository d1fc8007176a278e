/*
 * Checks the stroke eraser (kind 9) and the area eraser (kind 8) against the pad's undo and redo
 * lists and its bitmap. Native graphics mode makes the strokes really draw, so getPixel reads
 * rendered ink. Strokes come from SignaturePad.stroke, which ends each one with an up event.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.signature.BrushModel;

import com.lorbevik.maker.creator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserRulesTest {
    @Test
    public void aStrokeEraserTapTakesOnlyTheFirstStrokeItTouches() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        // This is the default brush, drawn flat along y 100 from x 40 to 160.
        SignaturePad.stroke(pad, 40, 100, 100, 100, 160, 100);
        pad.setBrushStyle(new BrushModel(3, 0, 0, 0xFF000000, 5));
        // This pencil stroke slopes from y 100 to 108 and passes about 4 px below the first stroke
        // at x 100.
        SignaturePad.stroke(pad, 40, 100, 100, 104, 160, 108);
        // The pencil stroke is kept so the test can check it is the entry that survives.
        Object pencil = pad.undoHistory.get(1);
        pad.setBrushStyle(new BrushModel(9, 0, 0, 0, -1));

        // A tap away from every stroke takes nothing.
        SignaturePad.stroke(pad, 100, 300, 100, 300);
        // The tap at y 300 is far from both strokes near y 100, so both entries stay and nothing
        // goes to redo.
        assertEquals(2, pad.undoHistory.size());
        assertTrue(pad.redoHistory.isEmpty());

        // Both strokes pass the tap; only the older one goes, and redo can bring it back.
        SignaturePad.stroke(pad, 100, 101, 100, 101);
        // The older stroke at index 0 is taken, the pencil stroke moves down to index 0, and the
        // removed stroke waits in redo.
        assertEquals(1, pad.undoHistory.size());
        assertSame(pencil, pad.undoHistory.get(0));
        assertEquals(1, pad.redoHistory.size());
    }

    @Test
    public void penStrokesKeepTheirColoursWhenAStrokeIsErasedOrRedone() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        pad.setBrushStyle(new BrushModel(1, 0, 0, 0xFFFF0000, 12));
        SignaturePad.stroke(pad, 40, 100, 100, 100, 160, 100, 220, 100);
        pad.setBrushStyle(new BrushModel(1, 0, 0, 0xFF0000FF, 12));
        SignaturePad.stroke(pad, 40, 250, 100, 250, 160, 250, 220, 250);
        pad.setBrushStyle(new BrushModel(9, 0, 0, 0, -1));

        // A tap on the blue stroke at y 250 removes it, and the pad is redrawn from what is left.
        SignaturePad.stroke(pad, 100, 250, 100, 250);
        assertEquals(0xFF0000, pad.signatureBitmap.getPixel(130, 100) & 0xFFFFFF);
        // Redo brings back the blue stroke. Both pixels keep their own colours, so each stroke is
        // redrawn with the colour it was drawn in, not the last brush set.
        SignaturePad.click(activity, R.id.buttonRedo);
        assertEquals(0xFF0000, pad.signatureBitmap.getPixel(130, 100) & 0xFFFFFF);
        assertEquals(0x0000FF, pad.signatureBitmap.getPixel(130, 250) & 0xFFFFFF);
    }

    @Test
    public void theAreaEraserClearsWhileTheFingerMoves() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        SignaturePad.stroke(pad, 40, 100, 100, 100, 160, 100, 220, 100);
        pad.setBrushStyle(new BrushModel(8, 0, 0, 0, 20));
        // The area eraser is dragged in a zig-zag across the ink. x values that are multiples of
        // 20 go to y 90 and the others to y 110, so the path keeps crossing y 100. No up event is
        // sent.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 60, 90, 0);
        pad.dispatchTouchEvent(down);
        for (float x = 70; x <= 200; x += 10) {
            pad.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, x, x % 20 == 0 ? 90 : 110, 0));
        }
        // Before the finger lifts, the ink under the path is already gone.
        assertEquals(0, SignaturePad.alpha(pad, 130, 100));
    }
}
