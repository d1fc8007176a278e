/*
 * Checks how SignatureView.setBrushStyle turns a BrushModel into paint settings, and how the size
 * buttons move the selected brush's size, its slider and the pad's pen size together. As the
 * assertions read it, BrushModel's first argument picks the kind, the fourth the colour and the
 * fifth the size. The size test also shows that the brush and the eraser each have their own
 * slider, with separate values.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BlurMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.signature.BrushModel;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrushRulesTest {
    @Test
    public void eachBrushKindGetsItsPaint() {
        SignatureMakerActivity activity = SignaturePad.start();
        SignatureView pad = activity.signatureView;
        // Kind 1 is the pen: its size goes to penSize and its colour to penPaint, not to
        // brushPaint.
        pad.setBrushStyle(new BrushModel(1, 0, 0, 0xFF112233, 12));
        assertEquals(12f, pad.penSize, 0f);
        assertEquals(0xFF112233, pad.penPaint.getColor());
        pad.setBrushStyle(new BrushModel(5, 0, 0, 0xFFC80000, 30));
        // Kind 5 paints with a LinearGradient shader.
        assertTrue(pad.brushPaint.getShader() instanceof LinearGradient);
        pad.setBrushStyle(new BrushModel(10, 0, 0, 0xFF00FFFF, 30));
        // Kind 10 gets a blur mask, and the stroke width takes the model's size of 30.
        assertTrue(pad.brushPaint.getMaskFilter() instanceof BlurMaskFilter);
        assertEquals(30f, pad.brushPaint.getStrokeWidth(), 0f);
        // Kind 7 sets a PorterDuff xfermode and has no shader, so the gradient set for kind 5 does
        // not carry over.
        pad.setBrushStyle(new BrushModel(7, 0, 0, 0, 20));
        assertTrue(pad.brushPaint.getXfermode() instanceof PorterDuffXfermode);
        assertNull(pad.brushPaint.getShader());
        pad.setBrushStyle(new BrushModel(8, 0, 0, 0, 20));
        // Kind 8 fills as well as strokes and still keeps an xfermode.
        assertEquals(android.graphics.Paint.Style.FILL_AND_STROKE, pad.brushPaint.getStyle());
        assertNotNull(pad.brushPaint.getXfermode());
    }

    @Test
    public void sizeButtonsStepTheSelectedBrushAndItsSlider() {
        SignatureMakerActivity activity = SignaturePad.start();
        Slider brushSlider = activity.findViewById(R.id.brushSlider);
        // The brush starts at size 15.
        assertEquals(15, activity.selectBrush.brushSize);
        SignaturePad.click(activity, R.id.increaseBrushSize);
        SignaturePad.click(activity, R.id.increaseBrushSize);
        // The slider shows the size after each step.
        assertEquals(17, activity.selectBrush.brushSize);
        // 15 plus two clicks gives 17, and the slider and the pen width follow on each click.
        assertEquals(17f, brushSlider.getValue(), 0f);
        assertEquals(17f, activity.signatureView.penSize, 0f);
        SignaturePad.click(activity, R.id.decreaseSize);
        assertEquals(16, activity.selectBrush.brushSize);
        // The size stays within the slider's range.
        for (int i = 0; i < 20; i++) SignaturePad.click(activity, R.id.decreaseSize);
        // 16 minus 20 would give -4, but the size stops at the slider's minimum of 1.
        assertEquals(1, activity.selectBrush.brushSize);
        for (int i = 0; i < 120; i++) SignaturePad.click(activity, R.id.increaseBrushSize);
        // 1 plus 120 would give 121, but the size stops at 100.
        assertEquals(100, activity.selectBrush.brushSize);
        assertEquals(100f, brushSlider.getValue(), 0f);

        // The eraser's buttons step the eraser's slider, not the brush's.
        SignaturePad.click(activity, R.id.eraserButton);
        Slider eraserSlider = activity.findViewById(R.id.eraserSlider);
        SignaturePad.click(activity, R.id.decreaseEraserSize);
        // Picking the eraser sets its own size, 20, and one decrease gives 19. The brush slider
        // still shows 100.
        assertEquals(19, activity.selectBrush.brushSize);
        assertEquals(19f, eraserSlider.getValue(), 0f);
        assertEquals(100f, brushSlider.getValue(), 0f);
    }
}
