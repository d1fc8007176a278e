/*
 * Robolectric tests of the stamp editor, which is StampMakerActivity with its StampView canvas,
 * each driving one job end to end. The jobs are: opening empty or from a saved JSON file; adding
 * texts, shapes, images and a background; taps and drags on items and their handles; undo and
 * redo; the layers panel; export to PNG and JSON and reopening; and the back confirmation. The
 * static helpers open, openNew, draw, touch and tap are also used by StampEditorRulesTest. Handle
 * rectangles such as scaleBounds and copyBounds are read only after draw has placed them. A drag
 * that starts on an item's centre waits out a hold by idling the main looper for 300 ms.
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorbevik.maker.creator.SaveTemplate.StampCollection;
import com.lorbevik.maker.creator.SaveTemplate.StampWrapper;
import com.lorbevik.maker.creator.stamp.SerializableStampRectangle;
import com.lorbevik.maker.creator.stamp.StampView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.stamp.editor.TextInputFragment;

import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.LayerAdapter;
import stamp.LayerTouchCallback;
import stamp.Shadow;
import stamp.StampItem;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

/** The stamp editor (StampMakerActivity with its canvas StampView), one test per job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StampEditorTest {

    @Before
    public void clearFileProviderFolders() throws Exception {
        // Called before each test, so every test starts after a FileProviderCache.clear() call.
        FileProviderCache.clear();
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window so the views get
     * laid out. stampView then has a real size, which draw needs because Bitmap.createBitmap
     * throws on a zero width or height.
     */
    static StampMakerActivity open(Intent intent) {
        return Robolectric.buildActivity(StampMakerActivity.class, intent).setup().visible().get();
    }

    /**
     * forNew set to true opens an empty canvas, as opensEmptyOrWithASavedStamp checks.
     */
    static StampMakerActivity openNew() {
        return open(new Intent(RuntimeEnvironment.getApplication(), StampMakerActivity.class).putExtra("forNew", true));
    }

    /** Draws the canvas once, which places the selection handles. */
    static void draw(StampView view) {
        // The bitmap is thrown away; only what drawing does to the items, such as placing their
        // handles, matters.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(StampView view, int action, float x, float y) {
        // Each call builds a fresh single-pointer event stamped with the current uptime and
        // dispatches it like a real touch. It then recycles the event to MotionEvent's pool, so
        // the event must not be used after that.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(StampView view, float x, float y) {
        // A tap is a DOWN and an UP at the same point with no time between them, so it never waits
        // out a hold.
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void opensEmptyOrWithASavedStamp() throws Exception {
        assertTrue(openNew().stampView.stampsToDraw.isEmpty());

        // Positions in the saved JSON are fractions of the screen width, for y as well as for x.
        Map<String, Float> position = new HashMap<>();
        position.put("x", 0.5f);
        position.put("y", 0.25f);
        // Width 0.4 and height 0.2 are fractions of the screen width too.
        String rectangle = new Gson().toJson(new SerializableStampRectangle(position, "1 - Rectangle", Color.RED,
                Color.BLACK, 0.4f, 0.2f, 0f, 6f, 0f, 0f, 0f, true, false, 255f, new Shadow()));
        // The file is a StampCollection of StampWrapper entries, each pairing a type name with the
        // item's own JSON string nested inside.
        String json = new Gson().toJson(new StampCollection(Collections.singletonList(new StampWrapper("StampRectangle", rectangle))));
        // openFileOutput with mode 0 (MODE_PRIVATE) writes badge.json in the app's files folder.
        // The editor is then given the base name badge, without .json.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput("badge.json", 0)) {
            out.write(json.getBytes("UTF-8"));
        }
        StampMakerActivity editor = open(new Intent(RuntimeEnvironment.getApplication(), StampMakerActivity.class).putExtra("filepath", "badge"));
        int width = editor.getResources().getDisplayMetrics().widthPixels;
        assertEquals(1, editor.stampView.stampsToDraw.size());
        StampRectangle loaded = (StampRectangle) editor.stampView.stampsToDraw.get(0);
        // Each fraction is multiplied by widthPixels, even y. On a 1080 px wide screen, for
        // example, x = 540, y = 270 and width = 432.
        assertEquals(0.5f * width, loaded.getPosition().x, 0.01f);
        assertEquals(0.25f * width, loaded.getPosition().y, 0.01f);
        assertEquals(0.4f * width, loaded.getWidth(), 0.01f);
        assertEquals(Color.RED, loaded.getColor());
    }

    @Test
    public void addsTextShapesImageAndBackground() throws Exception {
        StampMakerActivity editor = openNew();
        StampView canvas = editor.stampView;
        // main_text opens the text bottom sheet under its class-name tag and fills
        // textStampLiveData. Idling lets the fragment transaction commit before the lookup.
        editor.findViewById(R.id.main_text).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("com.lorbevik.maker.creator.bottomsheets.StampTextBottomSheetFragment"));
        assertNotNull(editor.getStampEditorViewModel().textStampLiveData.getValue());

        // main_shape adds a rectangle at index 0, and the three add calls follow it in order.
        editor.findViewById(R.id.main_shape).performClick();
        editor.addCircleStamp();
        editor.addOvalStamp();
        editor.addPolygonStamp();
        assertTrue(canvas.stampsToDraw.get(0) instanceof StampRectangle);
        assertFalse(((CircleStampItem) canvas.stampsToDraw.get(1)).isOval);
        assertTrue(((CircleStampItem) canvas.stampsToDraw.get(2)).isOval);
        assertEquals(6, ((StampPolygon) canvas.stampsToDraw.get(3)).sides);
        // The last item added, the polygon at index 3, is the one selected.
        assertEquals(Integer.valueOf(3), canvas.getSelectedStampIndex());

        // A 20 by 10 PNG is written to the cache folder, and its file URI is handed back as the
        // pick result.
        File png = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(editor);
        // main_stickers starts an ACTION_PICK activity for a result. receiveResult delivers
        // RESULT_OK with the file URI, and the image lands at index 4.
        editor.findViewById(R.id.main_stickers).performClick();
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(canvas.stampsToDraw.get(4) instanceof ImageStampItem);

        // The same file is overwritten with solid red for the background pick.
        Bitmap red = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.main_backgrounds).performClick();
        Intent pickBackground = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pickBackground, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The view model keeps the picked bitmap at its own 20 px width, not scaled to the canvas.
        assertEquals(20, editor.getStampEditorViewModel().backgroundBitmapLiveData.getValue().bitmap.getWidth());
        // The background shows at the centre, on the screen and in the zoom cache.
        ShadowLooper.idleMainLooper();
        // The centre pixel must be red both in a fresh draw and in cacheBitmap, so the cache is
        // refreshed along with the screen.
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
        assertEquals(Color.RED, canvas.cacheBitmap.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
    }

    @Test
    public void canvasSelectsMovesCopiesLocksAndDeletes() {
        StampMakerActivity editor = openNew();
        StampView canvas = editor.stampView;
        // main_shape adds a rectangle at index 0.
        editor.findViewById(R.id.main_shape).performClick();
        StampRectangle rectangle = (StampRectangle) canvas.stampsToDraw.get(0);
        // The item's position is its centre, which the taps and drags below aim at.
        float cx = rectangle.getPosition().x, cy = rectangle.getPosition().y;

        // Tap outside clears the selection and the option rows.
        tap(canvas, 2, 2);
        assertNull(canvas.getSelectedStampIndex());
        assertEquals(View.GONE, editor.rectangleSelectionOptionsRow.getVisibility());
        // Tap on it selects it; a drag from the centre is held there 200 ms, then moves it.
        tap(canvas, cx, cy);
        assertEquals(Integer.valueOf(0), canvas.getSelectedStampIndex());
        assertEquals(View.VISIBLE, editor.rectangleSelectionOptionsRow.getVisibility());
        touch(canvas, MotionEvent.ACTION_DOWN, cx, cy);
        touch(canvas, MotionEvent.ACTION_MOVE, cx + 30, cy);
        assertEquals(cx, rectangle.getPosition().x, 0.01f);
        // Idling 300 ms lets the hold run out. The next move then places the item by the whole
        // offset from the down point, 60 and 20, and the earlier +30 move does not count.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        touch(canvas, MotionEvent.ACTION_MOVE, cx + 60, cy + 20);
        touch(canvas, MotionEvent.ACTION_UP, cx + 60, cy + 20);
        assertEquals(cx + 60, rectangle.getPosition().x, 0.01f);
        assertEquals(cy + 20, rectangle.getPosition().y, 0.01f);

        // Resize handle, copy handle, lock handle, delete handle.
        draw(canvas);
        float width = rectangle.getWidth();
        // Dragging the scale handle 20 px up and to the left makes the rectangle narrower.
        touch(canvas, MotionEvent.ACTION_DOWN, rectangle.scaleBounds.centerX(), rectangle.scaleBounds.centerY());
        touch(canvas, MotionEvent.ACTION_MOVE, rectangle.scaleBounds.centerX() - 20, rectangle.scaleBounds.centerY() - 20);
        touch(canvas, MotionEvent.ACTION_UP, rectangle.scaleBounds.centerX() - 20, rectangle.scaleBounds.centerY() - 20);
        assertTrue(rectangle.getWidth() < width);
        // Handles are drawn again before each use, because the resize and the copy change where
        // they sit.
        draw(canvas);
        // The copy is appended at index 1, and index 0 is then selected again before its lock
        // handle is drawn.
        tap(canvas, rectangle.copyBounds.centerX(), rectangle.copyBounds.centerY());
        assertEquals(2, canvas.stampsToDraw.size());
        canvas.setSelectedStampIndex(0);
        draw(canvas);
        tap(canvas, rectangle.lockBounds.centerX(), rectangle.lockBounds.centerY());
        // Locking also clears the selection. unlockStamp(0) and a new selection come before the
        // delete handle is drawn.
        assertTrue(rectangle.locked);
        assertNull(canvas.getSelectedStampIndex());
        canvas.unlockStamp(0);
        canvas.setSelectedStampIndex(0);
        draw(canvas);
        tap(canvas, rectangle.deleteBounds.centerX(), rectangle.deleteBounds.centerY());
        // Delete removes only the original, and the copy stays in the list.
        assertEquals(1, canvas.stampsToDraw.size());
        assertFalse(canvas.stampsToDraw.contains(rectangle));

        // The edit handle of a text opens the text sheet on that text.
        StampText text = new StampText("Paid", new PointF(cx, cy), Color.BLACK, 40f, false, 0);
        // The text is added straight to the list at index 1 and selected by index.
        canvas.stampsToDraw.add(text);
        canvas.setSelectedStampIndex(1);
        draw(canvas);
        tap(canvas, text.editBounds.centerX(), text.editBounds.centerY());
        // Idling commits the sheet. The activity's own selected index then reads 1, the text's
        // index.
        ShadowLooper.idleMainLooper();
        assertEquals(1, editor.getSelectedStampIndexValue());
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("com.lorbevik.maker.creator.bottomsheets.StampTextBottomSheetFragment"));
    }

    @Test
    public void textSheetSurvivesRecreateAndAppliesToTheNewEditor() {
        // A controller is kept so the same editor can be recreated: the activity is destroyed and
        // a new instance is built from its saved state.
        ActivityController<StampMakerActivity> controller = Robolectric.buildActivity(StampMakerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StampMakerActivity.class).putExtra("forNew", true)).setup().visible();
        controller.get().findViewById(R.id.main_text).performClick();
        ShadowLooper.idleMainLooper();
        // The text sheet opened before this call comes back with the new instance, under the same
        // tag.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        StampMakerActivity editor = controller.get();
        // The re-created sheet still adds a new text (its target -1 kept) rather than acting on stamp 0.
        editor.addRectangleStamp();
        TextInputFragment sheet = (TextInputFragment) editor.getSupportFragmentManager().findFragmentByTag("com.lorbevik.maker.creator.bottomsheets.StampTextBottomSheetFragment");
        // textInput is filled directly and the sheet's apply button is pressed.
        sheet.textInput.setText("Paid");
        sheet.requireView().findViewById(R.id.applyTextButton).performClick();
        // The new text lands at index 1, after the rectangle, which is left as it was.
        assertEquals("Paid", ((StampText) editor.stampView.stampsToDraw.get(1)).text);
    }

    @Test
    public void undoAndRedoAMove() {
        StampMakerActivity editor = openNew();
        StampView canvas = editor.stampView;
        StampText text = new StampText("Paid", new PointF(40, 40), Color.BLACK, 40f, false, 0);
        canvas.stampsToDraw.add(text);
        // Tapping at x = 40 plus half the text's extent selects it.
        tap(canvas, 40 + text.getExtent() / 2f, 40);
        // The text follows this 100 px drag at once, with no hold, moving x from 40 to 140.
        touch(canvas, MotionEvent.ACTION_DOWN, 50, 40);
        touch(canvas, MotionEvent.ACTION_MOVE, 150, 140);
        touch(canvas, MotionEvent.ACTION_UP, 150, 140);
        assertEquals(140, text.position.x, 0.01f);

        // A single Undo restores x and y together.
        shadowOf(editor).clickMenuItem(R.id.action_undo);
        assertEquals(40, text.position.x, 0.01f);
        assertEquals(40, text.position.y, 0.01f);
        shadowOf(editor).clickMenuItem(R.id.action_redo);
        assertEquals(140, text.position.x, 0.01f);

        // A new rectangle, resized then moved: each Undo takes back one step, the last removes it.
        editor.findViewById(R.id.main_shape).performClick();
        StampRectangle rectangle = (StampRectangle) canvas.stampsToDraw.get(1);
        float width = rectangle.getWidth(), cx = rectangle.getPosition().x, cy = rectangle.getPosition().y;
        // draw places scaleBounds before the resize drag.
        draw(canvas);
        touch(canvas, MotionEvent.ACTION_DOWN, rectangle.scaleBounds.centerX(), rectangle.scaleBounds.centerY());
        touch(canvas, MotionEvent.ACTION_MOVE, rectangle.scaleBounds.centerX() - 20, rectangle.scaleBounds.centerY() - 20);
        touch(canvas, MotionEvent.ACTION_UP, rectangle.scaleBounds.centerX() - 20, rectangle.scaleBounds.centerY() - 20);
        // This move waits for the 300 ms idle. The +30 move before it is ignored, so x ends at cx
        // + 60.
        touch(canvas, MotionEvent.ACTION_DOWN, cx, cy);
        touch(canvas, MotionEvent.ACTION_MOVE, cx + 30, cy);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        touch(canvas, MotionEvent.ACTION_MOVE, cx + 60, cy);
        touch(canvas, MotionEvent.ACTION_UP, cx + 60, cy);
        assertEquals(cx + 60, rectangle.getPosition().x, 0.01f);
        // The three Undos take back, in reverse order, the move, the resize and the add.
        shadowOf(editor).clickMenuItem(R.id.action_undo);
        assertEquals(cx, rectangle.getPosition().x, 0.01f);
        assertTrue(rectangle.getWidth() < width);
        shadowOf(editor).clickMenuItem(R.id.action_undo);
        assertEquals(width, rectangle.getWidth(), 0.01f);
        shadowOf(editor).clickMenuItem(R.id.action_undo);
        assertFalse(canvas.stampsToDraw.contains(rectangle));
        // The two Redos bring back the add and then the resize, but not the move.
        shadowOf(editor).clickMenuItem(R.id.action_redo);
        shadowOf(editor).clickMenuItem(R.id.action_redo);
        assertTrue(canvas.stampsToDraw.contains(rectangle) && rectangle.getWidth() < width);
    }

    @Test
    public void layersPanelListsLocksHidesSelectsDeletesAndReorders() {
        StampMakerActivity editor = openNew();
        StampView canvas = editor.stampView;
        editor.addRectangleStamp();
        editor.addCircleStamp();
        editor.addPolygonStamp();
        StampItem rectangle = canvas.stampsToDraw.get(0), circle = canvas.stampsToDraw.get(1);
        // overlapButton shows the layersPreview panel.
        editor.overlapButton.performClick();
        assertEquals(View.VISIBLE, editor.layersPreview.getVisibility());
        RecyclerView list = editor.layersRecyclerView;
        // The list is measured and laid out by hand at 480 by 800, so view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 0 shows index 0 of stampsToDraw, the rectangle, so the rows follow the list order.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.toggleBtn).performClick();
        assertTrue(rectangle.locked);
        row.findViewById(R.id.hideBtn).performClick();
        assertFalse(rectangle.visible);
        // Clicking a row's body selects that item on the canvas.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Integer.valueOf(1), canvas.getSelectedStampIndex());

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0), second = list.findViewHolderForAdapterPosition(1);
        // onMove is called directly, as ItemTouchHelper calls it during a drag. It returns true
        // after swapping both the rows and the two items in stampsToDraw.
        assertTrue(new LayerTouchCallback((LayerAdapter) list.getAdapter()).onMove(list, first, second));
        assertEquals(circle, canvas.stampsToDraw.get(0));
        assertEquals(rectangle, canvas.stampsToDraw.get(1));

        // The moved rows act on the items they show: Delete on the rectangle's row, then Lock on the row after it.
        ShadowLooper.idleMainLooper();
        // The selected circle's row stays the highlighted one, and the canvas still selects the circle.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        // Only the circle's row, now at position 0, is highlighted, and the canvas selection index
        // still points at the circle.
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertEquals(circle, canvas.stampsToDraw.get(canvas.getSelectedStampIndex()));
        // first still holds the rectangle's row, now at position 1. Its delete button removes the
        // rectangle, not the item that now sits at index 0.
        first.itemView.findViewById(R.id.deleteBtn).performClick();
        assertEquals(2, canvas.stampsToDraw.size());
        assertFalse(canvas.stampsToDraw.contains(rectangle));
        // After idling, row 1 shows the polygon, and its lock button locks that item.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.toggleBtn).performClick();
        assertTrue(canvas.stampsToDraw.get(1).locked);
        // close_layer hides the panel.
        editor.findViewById(R.id.close_layer).performClick();
        assertEquals(View.GONE, editor.layersPreview.getVisibility());
    }

    @Test
    public void layersPanelOpenedAgainKeepsOneDividerAndOneDragHelper() {
        StampMakerActivity editor = openNew();
        editor.addRectangleStamp();
        editor.overlapButton.performClick();
        editor.findViewById(R.id.close_layer).performClick();
        editor.overlapButton.performClick();
        // ItemTouchHelper is itself an item decoration, so one divider plus the drag helper make
        // 2. Opening the panel again must not attach either a second time, which would give 4.
        assertEquals(2, editor.layersRecyclerView.getItemDecorationCount());
    }

    @Test
    public void savesPngAndJsonAndReopensEveryItem() throws Exception {
        StampMakerActivity editor = openNew();
        StampView canvas = editor.stampView;
        editor.addRectangleStamp();
        editor.addCircleStamp();
        editor.addPolygonStamp();
        editor.addImageStamp(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The text is made rounded and blue so that the reopen can check these fields come back.
        StampText text = new StampText("Paid", new PointF(100, 120), Color.BLUE, 40f, true, 0);
        canvas.stampsToDraw.add(text);
        // Copied into a new PointF, so the expected values do not follow any later change to the
        // item's own point.
        PointF circleAt = new PointF(canvas.stampsToDraw.get(1).getPosition().x, canvas.stampsToDraw.get(1).getPosition().y);

        // Export finishes the editor with RESULT_OK and puts the PNG's absolute path under result.
        shadowOf(editor).clickMenuItem(R.id.action_export);
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        File png = new File(result.getStringExtra("result"));
        // The PNG goes in files/stamps. The JSON with the same base name goes in files itself, and
        // that base name is what filepath takes.
        assertEquals(new File(editor.getFilesDir(), "stamps"), png.getParentFile());
        assertTrue(png.length() > 0);
        String name = png.getName().replace(".png", "");
        assertTrue(new File(editor.getFilesDir(), name + ".json").exists());

        StampMakerActivity reopened = open(new Intent(RuntimeEnvironment.getApplication(), StampMakerActivity.class).putExtra("filepath", name));
        // All five items come back in the order they were saved, each with its type.
        assertEquals(5, reopened.stampView.stampsToDraw.size());
        assertTrue(reopened.stampView.stampsToDraw.get(0) instanceof StampRectangle);
        assertTrue(reopened.stampView.stampsToDraw.get(1) instanceof CircleStampItem);
        assertTrue(reopened.stampView.stampsToDraw.get(2) instanceof StampPolygon);
        assertTrue(reopened.stampView.stampsToDraw.get(3) instanceof ImageStampItem);
        StampText back = (StampText) reopened.stampView.stampsToDraw.get(4);
        assertEquals("Paid", back.text);
        assertTrue(back.isRounded);
        assertEquals(Color.BLUE, back.color);
        // The circle's position survives the round trip through fractions of the width to within
        // half a pixel.
        assertEquals(circleAt.x, reopened.stampView.stampsToDraw.get(1).getPosition().x, 0.5f);
        assertEquals(circleAt.y, reopened.stampView.stampsToDraw.get(1).getPosition().y, 0.5f);
    }

    @Test
    public void backAsksBeforeLeaving() {
        StampMakerActivity editor = openNew();
        // Back goes through the dispatcher's callback, which shows a dialog instead of finishing.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(editor.isFinishing());
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button confirms. Once the looper is idled after its click, the editor is
        // finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());
    }
}
