package com.lorbevik.maker.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import com.lorbevik.maker.creator.stamp.StampView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stamp.ImageStampItem;
import stamp.StampRectangle;
import stamp.StampText;

/** Rules the editor's jobs rest on: hit test, tint, spacing, which rows and sliders show. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampEditorRulesTest {

    @Test
    public void aTurnedRectangleIsHitInsideItsTurnedBox() {
        StampMakerActivity editor = StampEditorTest.openNew();
        StampView canvas = editor.stampView;
        editor.addRectangleStamp();
        StampRectangle rectangle = (StampRectangle) canvas.stampsToDraw.get(0);
        rectangle.setWidth(200);
        rectangle.setHeight(20);
        rectangle.setRotation(90);
        PointF c = rectangle.getPosition();
        StampEditorTest.tap(canvas, 1, 1);
        // 80 px below the centre lies inside the box turned upright, outside the flat one.
        StampEditorTest.tap(canvas, c.x, c.y + 80);
        assertEquals(Integer.valueOf(0), canvas.getSelectedStampIndex());
        StampEditorTest.tap(canvas, 1, 1);
        StampEditorTest.tap(canvas, c.x + 80, c.y);
        assertNull(canvas.getSelectedStampIndex());
    }

    @Test
    public void anImageTintIsRemovedByColourZero() {
        StampMakerActivity editor = StampEditorTest.openNew();
        editor.addImageStamp(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ImageStampItem image = (ImageStampItem) editor.stampView.stampsToDraw.get(0);
        image.color = Color.RED;
        StampEditorTest.draw(editor.stampView);
        assertNotNull(image.paint.getColorFilter());
        image.color = 0;
        StampEditorTest.draw(editor.stampView);
        assertNull(image.paint.getColorFilter());
    }

    @Test
    public void letterSpacingIsDrawnAsStored() {
        StampText text = new StampText("Paid", new PointF(), Color.BLACK, 40f, false, 0);
        text.setLetterSpacing(1.5f);
        assertEquals(1f, text.letterSpacing, 0f);
        assertEquals(1f, text.fillPaint.getLetterSpacing(), 0f);
        assertEquals(1f, text.strokePaint.getLetterSpacing(), 0f);
    }

    @Test
    public void aNewSelectionShowsOnlyItsOwnOptionsAndSliders() {
        StampMakerActivity editor = StampEditorTest.openNew();
        editor.addImageStamp(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, editor.rectangleSelectionOptionsRow1.getVisibility());
        editor.stampView.stampsToDraw.add(new StampText("Paid", new PointF(50, 50), Color.BLACK, 40f, false, 0));
        editor.stampView.setSelectedStampIndex(1);
        editor.updateToolsForSelection();
        assertEquals(View.VISIBLE, editor.selectionOptionsRow.getVisibility());
        assertEquals(View.GONE, editor.rectangleSelectionOptionsRow1.getVisibility());

        editor.textSpacingSlider.setVisibility(View.VISIBLE);
        editor.textArcSlider.setVisibility(View.VISIBLE);
        editor.hideAllSliders();
        assertEquals(View.GONE, editor.textSpacingSlider.getVisibility());
        assertEquals(View.GONE, editor.textArcSlider.getVisibility());
    }

    @Test
    public void savingLeavesTheCanvasInPixels() {
        StampMakerActivity editor = StampEditorTest.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), StampMakerActivity.class));
        editor.addRectangleStamp();
        StampRectangle rectangle = (StampRectangle) editor.stampView.stampsToDraw.get(0);
        float x = rectangle.getPosition().x, width = rectangle.getWidth();
        editor.saveStamp("kept");
        assertEquals(x, rectangle.getPosition().x, 0.01f);
        assertEquals(width, rectangle.getWidth(), 0.01f);
    }
}
