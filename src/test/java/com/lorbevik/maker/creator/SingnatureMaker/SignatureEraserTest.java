/*
 * Checks both erasers on three flat strokes at y 100, 250 and 30. The normal eraser rubs out ink
 * where it goes, the area eraser and the stroke eraser hide the size controls, and a stroke eraser
 * tap takes one whole stroke out of the undo history. Native graphics mode makes pixels readable.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lorbevik.maker.creator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureEraserTest {
    @Test
    public void erasersRubOutInkAreaAndWholeStrokes() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        SignaturePad.stroke(pad, 40, 100, 100, 100, 160, 100, 220, 100);
        SignaturePad.stroke(pad, 40, 250, 100, 250, 160, 250, 220, 250);
        SignaturePad.stroke(pad, 40, 30, 100, 30, 160, 30, 220, 30);
        assertTrue(SignaturePad.alpha(pad, 130, 100) > 0);

        // First tap picks the eraser, the second opens its panel.
        SignaturePad.click(activity, R.id.eraserButton);
        // The first tap only selects the eraser, which is kind 7.
        assertEquals(7, pad.brushType);
        SignaturePad.click(activity, R.id.eraserButton);
        assertEquals(View.VISIBLE, activity.eraserContainer.getVisibility());
        SignaturePad.click(activity, R.id.increaseEraserSize);
        // The eraser starts at size 20, and one increase gives 21.
        assertEquals(21, activity.selectBrush.brushSize);
        // The last point is given twice, so the up event lands on (210, 100) after a move to the
        // same spot.
        SignaturePad.stroke(pad, 90, 100, 130, 100, 170, 100, 210, 100, 210, 100);
        assertEquals(0, SignaturePad.alpha(pad, 130, 100));

        SignaturePad.click(activity, R.id.areaEraser);
        // The area eraser is kind 8. Its panel hides the size controls, and switching back to the
        // normal eraser shows them again.
        assertEquals(8, pad.brushType);
        assertEquals(View.GONE, activity.eraserSizeContainer.getVisibility());
        SignaturePad.click(activity, R.id.eraserNormal);
        assertEquals(View.VISIBLE, activity.eraserSizeContainer.getVisibility());

        // The stroke eraser takes away the whole stroke that a tap lands on.
        SignaturePad.click(activity, R.id.strokeEraser);
        assertEquals(View.GONE, activity.eraserSizeContainer.getVisibility());
        // The count is taken before the tap, so only a drop of one has to be checked.
        int entries = pad.undoHistory.size();
        SignaturePad.stroke(pad, 100, 250, 104, 250, 100, 250);
        assertEquals(entries - 1, pad.undoHistory.size());
        // (40, 250) is the start of the tapped stroke, so the whole stroke is gone and not just
        // the part under the tap.
        assertEquals(0, SignaturePad.alpha(pad, 40, 250));

        // The next eraser stroke clears only where the finger goes.
        SignaturePad.click(activity, R.id.eraserNormal);
        // The eraser drag at y 180 is away from the remaining ink, so an unchanged count shows
        // nothing else was cleared.
        int ink = SignaturePad.inkPixels(pad.signatureBitmap);
        SignaturePad.stroke(pad, 200, 180, 230, 180);
        assertEquals(ink, SignaturePad.inkPixels(pad.signatureBitmap));
    }
}
