/*
 * Checks the stamp editor's smaller rules, mostly on a StampMakerActivity opened through
 * StampEditorTest's helpers and partly on bare stamp items. It covers hit testing of a rotated
 * rectangle, an image tint cleared by colour 0, how letter spacing is stored and drawn, and what
 * duplicate and clone keep and how they name copies. It also covers which option rows and sliders
 * show for a selection, that saving leaves item sizes on the canvas in pixels, that redo after a
 * new drag keeps the new drag, and that a cancelled resize leaves the next drag as a move.
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.graphics.Typeface;
import android.view.View;

import com.lorbevik.maker.creator.stamp.StampView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.Shadow;
import stamp.StampPolygon;
import stamp.StampItem;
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
        // addRectangleStamp appends a rectangle at index 0. The first tap at (1, 1) hits empty
        // canvas and clears any selection left over from the add.
        editor.addRectangleStamp();
        StampRectangle rectangle = (StampRectangle) canvas.stampsToDraw.get(0);
        rectangle.setWidth(200);
        rectangle.setHeight(20);
        // Sized 200 by 20 and turned 90 degrees, the box spans about 10 px each side of the centre
        // across, and 100 px each side up and down.
        rectangle.setRotation(90);
        PointF c = rectangle.getPosition();
        StampEditorTest.tap(canvas, 1, 1);
        // 80 px below the centre lies inside the box turned upright, outside the flat one.
        StampEditorTest.tap(canvas, c.x, c.y + 80);
        // The tap 80 px below the centre lands within the 100 px half-height of the turned box, so
        // the rectangle is selected.
        assertEquals(Integer.valueOf(0), canvas.getSelectedStampIndex());
        StampEditorTest.tap(canvas, 1, 1);
        // 80 px to the right falls inside the flat box (half-width 100) but outside the turned one
        // (half-width 10), so nothing is selected.
        StampEditorTest.tap(canvas, c.x + 80, c.y);
        assertNull(canvas.getSelectedStampIndex());
    }

    @Test
    public void anImageTintIsRemovedByColourZero() {
        StampMakerActivity editor = StampEditorTest.openNew();
        editor.addImageStamp(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ImageStampItem image = (ImageStampItem) editor.stampView.stampsToDraw.get(0);
        // The tint is read when the item is drawn, so each colour change is followed by a draw
        // before the paint is checked.
        image.color = Color.RED;
        StampEditorTest.draw(editor.stampView);
        assertNotNull(image.paint.getColorFilter());
        // Colour 0 counts as no tint: the next draw takes the colour filter off the paint
        // entirely, rather than tinting with transparent black.
        image.color = 0;
        StampEditorTest.draw(editor.stampView);
        assertNull(image.paint.getColorFilter());
    }

    @Test
    public void letterSpacingIsDrawnAsStored() {
        StampText text = new StampText("Paid", new PointF(), Color.BLACK, 40f, false, 0);
        // Asking for 1.5 gives 1 in the field and in both the fill and stroke paints, so what is
        // drawn matches what is stored.
        text.setLetterSpacing(1.5f);
        assertEquals(1f, text.letterSpacing, 0f);
        assertEquals(1f, text.fillPaint.getLetterSpacing(), 0f);
        assertEquals(1f, text.strokePaint.getLetterSpacing(), 0f);
    }

    @Test
    public void aDuplicatedTextKeepsItsFontAndSpacing() {
        StampText text = new StampText("Paid", new PointF(), Color.BLACK, 40f, false, 0);
        // isBold is set before setFont. The duplicate must then carry the same typeface on its
        // fill paint, the same spacing of 0.5 and the same extent as the original.
        text.isBold = true;
        text.setFont(Typeface.SERIF);
        text.setLetterSpacing(0.5f);
        StampText copy = (StampText) text.duplicate();
        assertEquals(text.fillPaint.getTypeface(), copy.fillPaint.getTypeface());
        assertEquals(0.5f, copy.fillPaint.getLetterSpacing(), 0f);
        assertEquals(text.getExtent(), copy.getExtent());
    }

    @Test
    public void aNameWithCopyAndAWordIsCopiedAsCopyOne() {
        // Each of the three item kinds is named "Draft copy A", which holds the word copy followed
        // by another word. Both clone and duplicate append " copy 1" to the whole name, giving
        // "Draft copy A copy 1".
        StampRectangle rectangle = new StampRectangle(new PointF(50, 50), "Draft copy A", Color.RED, Color.BLACK, 100f, 50f, 0f, 0f, 0f, 0f, 0f, true, false, 255f, new Shadow());
        assertEquals("Draft copy A copy 1", rectangle.clone().getName());
        assertEquals("Draft copy A copy 1", ((StampItem) rectangle.duplicate()).getName());
        CircleStampItem circle = new CircleStampItem(new PointF(50, 50), "Draft copy A", Color.RED, Color.BLACK, 40f, 0f, 0f, 0f, true, false, 255f, new Shadow(), false, RuntimeEnvironment.getApplication());
        assertEquals("Draft copy A copy 1", circle.clone().getName());
        assertEquals("Draft copy A copy 1", ((StampItem) circle.duplicate()).getName());
        ImageStampItem image = new ImageStampItem(new PointF(50, 50), "Draft copy A", Color.RED, 40f, 40f, 0f, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 255f);
        assertEquals("Draft copy A copy 1", image.clone().getName());
        assertEquals("Draft copy A copy 1", ((StampItem) image.duplicate()).getName());
    }

    @Test
    public void aNewSelectionShowsOnlyItsOwnOptionsAndSliders() {
        StampMakerActivity editor = StampEditorTest.openNew();
        // Selecting an image stamp shows rectangleSelectionOptionsRow1.
        editor.addImageStamp(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals(View.VISIBLE, editor.rectangleSelectionOptionsRow1.getVisibility());
        // The text is appended to the list directly, so the selection and the tool rows are
        // updated by hand with setSelectedStampIndex and updateToolsForSelection.
        editor.stampView.stampsToDraw.add(new StampText("Paid", new PointF(50, 50), Color.BLACK, 40f, false, 0));
        editor.stampView.setSelectedStampIndex(1);
        editor.updateToolsForSelection();
        // A text selection shows the general row and hides the row the image selection had shown,
        // so rows from an earlier selection do not stay on screen.
        assertEquals(View.VISIBLE, editor.selectionOptionsRow.getVisibility());
        assertEquals(View.GONE, editor.rectangleSelectionOptionsRow1.getVisibility());

        // hideAllSliders hides both text sliders, whatever made them visible.
        editor.textSpacingSlider.setVisibility(View.VISIBLE);
        editor.textArcSlider.setVisibility(View.VISIBLE);
        editor.hideAllSliders();
        assertEquals(View.GONE, editor.textSpacingSlider.getVisibility());
        assertEquals(View.GONE, editor.textArcSlider.getVisibility());
    }

    @Test
    public void savingLeavesTheCanvasInPixels() {
        // Opened without forNew, unlike openNew.
        StampMakerActivity editor = StampEditorTest.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), StampMakerActivity.class));
        editor.addRectangleStamp();
        StampRectangle rectangle = (StampRectangle) editor.stampView.stampsToDraw.get(0);
        // Position and width are read in pixels before saving.
        float x = rectangle.getPosition().x, width = rectangle.getWidth();
        // The saved JSON holds positions and sizes as fractions of the screen width (see
        // opensEmptyOrWithASavedStamp). Yet the live rectangle must keep its pixel values, within
        // 0.01 px, after saveStamp returns.
        editor.saveStamp("kept");
        assertEquals(x, rectangle.getPosition().x, 0.01f);
        assertEquals(width, rectangle.getWidth(), 0.01f);
    }

    @Test
    public void redoAfterANewDragKeepsTheNewDrag() {
        StampMakerActivity editor = StampEditorTest.openNew();
        StampView canvas = editor.stampView;
        // The text sits at (40, 40). Tapping at x = 40 plus half its extent hits it and selects
        // it.
        StampText text = new StampText("Paid", new PointF(40, 40), Color.BLACK, 40f, false, 0);
        canvas.stampsToDraw.add(text);
        StampEditorTest.tap(canvas, 40 + text.getExtent() / 2f, 40);
        // This drag moves the text by the finger's offset at once, with no hold: x goes from 40 to
        // 140.
        StampEditorTest.touch(canvas, MotionEvent.ACTION_DOWN, 50, 40);
        StampEditorTest.touch(canvas, MotionEvent.ACTION_MOVE, 150, 140);
        StampEditorTest.touch(canvas, MotionEvent.ACTION_UP, 150, 140);
        // Undo returns the text to x = 40.
        shadowOf(editor).clickMenuItem(R.id.action_undo);
        assertEquals(40, text.position.x, 0.01f);
        // A new 20 px drag from the restored place puts the text at x = 60. The Redo that follows
        // must leave it at 60 instead of bringing back the undone 100 px move to 140.
        StampEditorTest.touch(canvas, MotionEvent.ACTION_DOWN, 50, 40);
        StampEditorTest.touch(canvas, MotionEvent.ACTION_MOVE, 70, 40);
        StampEditorTest.touch(canvas, MotionEvent.ACTION_UP, 70, 40);
        assertEquals(60, text.position.x, 0.01f);
        shadowOf(editor).clickMenuItem(R.id.action_redo);
        assertEquals(60, text.position.x, 0.01f);
    }

    @Test
    public void aDragAfterACancelledResizeMoves() {
        StampMakerActivity editor = StampEditorTest.openNew();
        StampView canvas = editor.stampView;
        editor.addRectangleStamp();
        StampRectangle rectangle = (StampRectangle) canvas.stampsToDraw.get(0);
        float width = rectangle.getWidth(), cx = rectangle.getPosition().x, cy = rectangle.getPosition().y;
        // draw places scaleBounds, which the next touches aim at.
        StampEditorTest.draw(canvas);
        // Pressing on the resize handle starts a resize, and ACTION_CANCEL ends that gesture
        // without an UP.
        StampEditorTest.touch(canvas, MotionEvent.ACTION_DOWN, rectangle.scaleBounds.centerX(), rectangle.scaleBounds.centerY());
        StampEditorTest.touch(canvas, MotionEvent.ACTION_CANCEL, rectangle.scaleBounds.centerX(), rectangle.scaleBounds.centerY());
        // The next press at the centre, held past the 300 ms idle, must start a move and not carry
        // on the cancelled resize: x grows by 60 and the width stays the same.
        StampEditorTest.touch(canvas, MotionEvent.ACTION_DOWN, cx, cy);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        StampEditorTest.touch(canvas, MotionEvent.ACTION_MOVE, cx + 60, cy);
        StampEditorTest.touch(canvas, MotionEvent.ACTION_UP, cx + 60, cy);
        assertEquals(cx + 60, rectangle.getPosition().x, 0.01f);
        assertEquals(width, rectangle.getWidth(), 0.01f);
    }

    @Test
    public void aPolygonNamedWithCopyAndAWordIsCopied() {
        StampMakerActivity editor = StampEditorTest.openNew();
        StampView canvas = editor.stampView;
        // The polygon is added straight to the list, selected by index and then drawn, so that its
        // handles, copyBounds among them, are placed.
        canvas.stampsToDraw.add(new StampPolygon(new PointF(200, 200), "Print copy shop", 0, Color.BLACK, 80f, 6f, 6,
                0f, 0f, 0f, false, false, 255f, new Shadow(), editor, 0f));
        canvas.setSelectedStampIndex(0);
        StampEditorTest.draw(canvas);
        StampPolygon polygon = (StampPolygon) canvas.stampsToDraw.get(0);
        // Tapping the copy handle appends the copy at index 1, named with " copy 1" after the
        // whole original name.
        StampEditorTest.tap(canvas, polygon.copyBounds.centerX(), polygon.copyBounds.centerY());
        assertEquals(2, canvas.stampsToDraw.size());
        assertEquals("Print copy shop copy 1", canvas.stampsToDraw.get(1).getName());
    }
}
