/*
 * Checks drawing on the pad: the default brush inks the bitmap, the brush list and the colour view
 * change the brush, and the size buttons step it. Two more checks cover pen moves that arrive with
 * no time between them and a blur stroke redrawn after undo and redo. Native graphics mode makes
 * the strokes really draw, so getPixel reads rendered pixels.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.signature.BrushModel;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.color.ColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureDrawTest {
    @Test
    public void penDrawsThenTheBrushListAndTheSizeButtonsChangeTheBrush() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        // One stroke adds one undo entry, and the middle point (120, 108) is inked.
        SignaturePad.stroke(pad, 40, 100, 80, 104, 120, 108, 160, 112, 200, 116);
        assertEquals(1, pad.undoHistory.size());
        assertTrue(SignaturePad.alpha(pad, 120, 108) > 0);

        // The pen is selected, so tapping it opens the brush panel.
        SignaturePad.click(activity, R.id.penLayout);
        assertEquals(View.VISIBLE, activity.brushContainer.getVisibility());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The brush list holds seven brushes. Its second item is brush kind 6, which sets the
        // slider to 25.
        assertEquals(7, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        // Idling lets the selection's posted work reach the pad before the kind is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals(6, pad.brushType);
        assertEquals(6, activity.selectBrush.brush);
        Slider slider = activity.findViewById(R.id.brushSlider);
        assertEquals(25f, slider.getValue(), 0f);
        // A colour picked in the brush panel goes to the brushes and the pen.
        ((ColorView) activity.findViewById(R.id.colorView)).onColorSelected(0xFFFF0000);
        // The picked red is stored in selectBrush and set on brushPaint, so the next stroke draws
        // in it.
        assertEquals(0xFFFF0000, activity.selectBrush.selectedColor);
        assertEquals(0xFFFF0000, pad.brushPaint.getColor());
        SignaturePad.stroke(pad, 40, 200, 120, 210, 200, 220);
        // The stroke runs from (40, 200) to (120, 210), so at x 60 it passes near y 203. A
        // full-alpha red there shows the new colour was used.
        assertEquals(0xFFFF0000, pad.signatureBitmap.getPixel(60, 203));
        assertEquals(2, pad.undoHistory.size());

        SignaturePad.click(activity, R.id.increaseBrushSize);
        // 25 plus one step gives 26, and one decrease gives 25 again.
        assertEquals(26, activity.selectBrush.brushSize);
        SignaturePad.click(activity, R.id.decreaseSize);
        assertEquals(25, activity.selectBrush.brushSize);
    }

    @Test
    public void penMovesWithinOneMillisecondKeepThePenWidth() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        pad.setBrushStyle(new BrushModel(1, 0, 0, 0xFF000000, 12));
        // No time passes between these events, as when several moves arrive together.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 100, 0));
        // Each event has time 0, so about 80 moves arrive with no time between them. The pad must
        // still draw a line of width.
        for (float x = 42; x < 200; x += 2) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 100, 0));
        // y 104 is 4 px off the line at y 100, inside half the pen's width of 12, so ink there
        // shows the stroke kept its width.
        assertTrue(SignaturePad.alpha(pad, 120, 104) > 0);
    }

    @Test
    public void aBlurStrokeLooksTheSameBeforeAndAfterAReplay() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        pad.setBrushStyle(new BrushModel(10, 0, 0, 0xFF00FFFF, 30));
        SignaturePad.stroke(pad, 40, 200, 120, 200, 200, 200);
        // 18 px below a size-30 blur stroke lies in its soft edge, so the pixel is only partly
        // opaque.
        int drawn = pad.signatureBitmap.getPixel(100, 218);
        assertTrue(Color.alpha(drawn) > 0 && Color.alpha(drawn) < 255);
        SignaturePad.click(activity, R.id.buttonUndo);
        SignaturePad.click(activity, R.id.buttonRedo);
        // Undo and redo redraw the stroke from history. The same partial pixel shows the redraw
        // uses the same blur as the live drawing.
        assertEquals(drawn, pad.signatureBitmap.getPixel(100, 218));
    }
}
