/*
 * Holds a list of stamp items (texts, circles, rectangles, images and polygons) and paints them
 * over an optional centred background bitmap and dashed guide grids. The user can select, drag,
 * resize, copy, delete and lock items by touch. drawStamps stores each selected item's handle
 * rectangles back into the item, and the next ACTION_DOWN in onTouchEvent hit-tests those
 * rectangles, so a handle only works once the item has been drawn selected. Each drag or resize
 * leaves a snapshot on an undo list; undo and redo swap it with the live item through
 * copyStampState. writePng and writePdf render the whole view into a stream, optionally through a
 * tiled texture.
 */
package com.lorbevik.maker.creator.stamp;

import kotlin.jvm.internal.Intrinsics;

import gesture.ScaleListener;

import stamp.Shadow;
import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;
import stamp.OnStampSelectedListener;
import stamp.StampItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampMakerActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ranges.RangesKt;

import kotlin.Pair;

/**
 * State lives in public fields that drawing, touch handling and the hosting screen share.
 * stampsToDraw holds items in paint order, so a later item is drawn over earlier ones, and the
 * touch hit test, which walks the list backwards, tries it first.
 */
public final class StampView extends View {
    /**
     * When true, the PNG export cuts a tiled texture out of the rendered stamp and the PDF export
     * paints the texture over it. On-screen drawing does not read this flag.
     */
    public MutableLiveData<Boolean> texture;
    /**
     * Black, anti-aliased, 50 px text paint set up in the constructor; the drawing code reads each
     * text's own fillPaint and strokePaint instead.
     */
    public final Paint textPaint;

    /**
     * Set true when a touch selects an item, and false when a second pointer lifts or the gesture
     * ends. While it is true, onDraw adds the quarter grid both on screen and in the zoom cache.
     */
    public MutableLiveData<Boolean> drawing;
    /**
     * When true, onDraw paints the eighth grid between the background and the items, on screen and
     * in the zoom cache alike.
     */
    public MutableLiveData<Boolean> grid;

    /**
     * Background image drawn centred under grids and items. setStamp replaces it with a scaled
     * copy, and onDetachedFromWindow recycles it.
     */
    public Bitmap stampBitmap;
    /**
     * Must be a StampMakerActivity. Every use casts it to that class before calling
     * updateToolsForSelection, clearSelection or editTextStamp; most call sites check it for null
     * first.
     */
    public OnStampSelectedListener onStampSelectedListener;

    /**
     * Set from onDraw on each frame so getCanvas can return it. It stays null until the first draw
     * or setCanvas call.
     */
    public Canvas canvas;
    /**
     * Position of the selected item in stampsToDraw, or null for none. drawStamps compares it with
     * each item's position to decide where to draw frames and handles. Every removal by a delete
     * handle or by undo sets it back to null, so it does not point past the shortened list.
     */
    public Integer selectedStampIndex;
    /**
     * Items in paint order: index 0 is drawn first and lies at the bottom. New items from
     * addCircle, the copy handle and redo are appended, so they land on top.
     */
    public List<StampItem> stampsToDraw = new ArrayList();

    /**
     * Every touch release pushes a snapshot here; undo pops from this list and redo pops from
     * stampsToDrawRedo.
     */
    public List<StampItem> stampsToDrawUndo = new ArrayList();
    /**
     * Filled by undo. Emptied by the release of a gesture that moved an item, and by setTexts, so
     * redo only replays steps undone since the last edit.
     */
    public List<StampItem> stampsToDrawRedo = new ArrayList();

    /**
     * Handle pictures decoded from resources in field initialisers, which run before the
     * constructor body. drawStamps and drawSelectionFrame scale them into 70 by 70 handle squares,
     * and each picture is skipped when its field is null.
     */
    public final Bitmap deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.delete);
    public final Bitmap copyIcon = BitmapFactory.decodeResource(getResources(), R.drawable.copy);
    public final Bitmap rotateIcon = BitmapFactory.decodeResource(getResources(), R.drawable.rotate);
    public final Bitmap resizeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.resize);
    public final Bitmap flipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.flip);

    /**
     * Magenta dashed stroke, 2 px wide with 5 px dashes and 5 px gaps, for the quarter grid drawn
     * while drawing is true.
     */
    public final Paint quarterGridPaint = new Paint();


    {
        quarterGridPaint.setStyle(Paint.Style.STROKE);
        quarterGridPaint.setColor(Color.MAGENTA);
        quarterGridPaint.setStrokeWidth(2);
        quarterGridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        quarterGridPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Green stroke with the same width and dash pattern, for the eighth grid that the grid flag
     * turns on.
     */
    public final Paint eighthGridPaint = new Paint();

    {
        eighthGridPaint.setStyle(Paint.Style.STROKE);
        eighthGridPaint.setColor(Color.GREEN);
        eighthGridPaint.setStrokeWidth(2);
        eighthGridPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        eighthGridPaint.setStrokeCap(Paint.Cap.ROUND);
    }
    /**
     * False while a dragged item is held at the exact view centre. ACTION_MOVE posts a task that
     * sets it true 200 ms later, which frees the item, and each ACTION_DOWN sets it back to false.
     */
    public boolean itemAlignCenter;
    public Vibrator v;
    public ZoomView zoomView;
    /**
     * Pointer position from which the next ACTION_MOVE measures its delta. It moves only when a
     * drag or resize is applied, so a move held back at the centre keeps its offset for later.
     */
    public float lastTouchX;
    public float lastTouchY;

    /**
     * True from an ACTION_DOWN on the selected item's scaleBounds until ACTION_UP or
     * ACTION_CANCEL. While it is true, moves resize the item instead of dragging it.
     */
    public boolean resizing;

    /**
     * The selected item as it was at the last press, and whether a move changed it since; the
     * release then pushes gestureStart onto stampsToDrawUndo.
     */
    public StampItem gestureStart;
    /**
     * Set by every ACTION_MOVE on a selected, unlocked item and cleared at each press. On release
     * it decides whether gestureStart is pushed, so a tap without a move leaves no undo entry.
     */
    public boolean gestureMoved;

    /**
     * A 1000 by 1000 copy of the scene, allocated anew on every onDraw and handed to zoomView on
     * each move.
     */
    public Bitmap cacheBitmap;

    public Canvas cacheCanvas;

    /**
     * Receives every touch event before the switch in onTouchEvent, so the ScaleListener built
     * with this view sees pinch gestures whichever branch then runs.
     */
    public final ScaleGestureDetector scaleDetector;
    /**
     * onDraw scales the canvas by this factor about the origin. The touch code compares raw event
     * coordinates with item positions, and the two only match while this is 1.0.
     */
    public final float canvasScale = 1.0f;
    /**
     * Zoom factor written into zoomView on every ACTION_MOVE.
     */
    public final float zoomViewScale = 1.5f;

    /**
     * Passes defStyleAttr 0 to the View constructor. The flags start with texture on, drawing off
     * and grid off. The ScaleGestureDetector is built here, so the final field is ready before the
     * first touch arrives.
     */
    public StampView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.texture = new MutableLiveData<>(true);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(50f);
        textPaint.setAntiAlias(true);

        this.drawing = new MutableLiveData<>(Boolean.FALSE);
        this.grid = new MutableLiveData<>(Boolean.FALSE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 1));
    }

    /**
     * Releases the native memory of the five icons and the background. The icon fields are final
     * and are never decoded again, so this view must not be drawn after it is detached; Canvas
     * throws on a recycled bitmap.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (deleteIcon != null) deleteIcon.recycle();
        if (copyIcon != null) copyIcon.recycle();
        if (rotateIcon != null) rotateIcon.recycle();
        if (resizeIcon != null) resizeIcon.recycle();
        if (flipIcon != null) flipIcon.recycle();
        if (stampBitmap != null) stampBitmap.recycle();

    }



    /**
     * Paints the scene twice: on the view's canvas, and into a fresh cacheBitmap for the zoom
     * view. Both passes use the same order of background, eighth grid and items. The quarter grid,
     * however, lands over the items on screen and under them in the cache. Because drawStamps runs
     * twice, the selected item's handle rectangles are computed twice from the same item state,
     * with the same values.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Stored so getCanvas can hand out the canvas of the latest frame.
        setCanvas(canvas);
        canvas.translate(0,0);
        canvas.scale(canvasScale,canvasScale,0,0);
        super.onDraw(canvas);

        // The background stamp goes centred under the grids and the items, here and in the cache.
        if (stampBitmap != null) canvas.drawBitmap(stampBitmap, (getWidth() - stampBitmap.getWidth()) / 2f, (getHeight() - stampBitmap.getHeight()) / 2f, null);
        // Draw grid
        if (Boolean.TRUE.equals(grid.getValue())) {
            drawEighthGrid(canvas);
        }

        // Items go over the eighth grid and under the quarter grid, which is drawn last on screen,
        // further down.
        drawStamps(canvas);

        // Off-screen copy that the zoom view magnifies
        cacheBitmap=Bitmap.createBitmap(1000 , 1000 , Bitmap.Config.ARGB_8888);

        // The size is fixed at 1000 by 1000, while positions come from the view size. On a view
        // wider or taller than 1000 px, the cache holds only the top-left 1000 px square of the
        // scene. A new bitmap is allocated on every frame.
        cacheCanvas=new Canvas(cacheBitmap);
        // Centring uses the view size, not the cache size: a 400 px wide background on a 1000 px
        // wide view starts at x = (1000 - 400) / 2 = 300 in both passes.
        if (stampBitmap != null) cacheCanvas.drawBitmap(stampBitmap, (getWidth() - stampBitmap.getWidth()) / 2f, (getHeight() - stampBitmap.getHeight()) / 2f, null);
        if (Boolean.TRUE.equals(grid.getValue())) {
            drawEighthGrid(cacheCanvas);
        }

        // In the cache the quarter grid is painted before the items, so items cover it in the
        // magnified copy.
        if (Boolean.TRUE.equals(drawing.getValue())) {
            drawQuarterGrid(cacheCanvas);
        }

        drawStamps(cacheCanvas);

        if (Boolean.TRUE.equals(drawing.getValue())) {
            drawQuarterGrid(canvas);
        }


        canvas.save();
        canvas.restore();
    }

    /**
     * Returns a new ARGB_8888 bitmap in which every pixel whose red, green and blue channels are
     * all at least 225 becomes fully transparent. Other pixels are copied unchanged, alpha
     * included, and the source bitmap is left as it is. Alpha plays no part in the test. For
     * example, (230, 240, 250) is cleared, while (230, 224, 250) stays because its green channel
     * is below 225.
     */
    public static Bitmap whiteToTransparent(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // One int per pixel, read row by row with a stride of width. setPixels below writes the
        // array back the same way, so positions line up.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int red = Color.red(pixel);
            int green = Color.green(pixel);
            int blue = Color.blue(pixel);

            // Treat near-white pixels as white
            if (red >= 225 && green >= 225 && blue >= 225) {
                pixels[i] = Color.TRANSPARENT;
            }
        }

        // A separate result bitmap is used, so the source does not have to be mutable.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return resultBitmap;
    }
    /**
     * Renders the view through draw, so whatever onDraw paints goes into the image, including
     * grids and selection frames when their flags or a selection are set. Without texture, the
     * render only loses its near-white pixels. With texture, the tiled texture is first cut out of
     * the render, then near-white pixels are cleared. The image is written as PNG, and the stream
     * is not closed here.
     */
    public final void writePng(OutputStream outputStream) {
        // The bitmap has the view's current size, so the view must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas11 = new Canvas(bitmap);
        draw(canvas11);

        // Apply texture and remove white color
        if (Boolean.TRUE.equals(texture.getValue())) {
            // Load texture
            Bitmap textureImage = BitmapFactory.decodeResource(getResources(), R.drawable.texture_bg);
            // REPEAT on both axes tiles the texture image over the whole layer, whatever its size.
            BitmapShader textureShader = new BitmapShader(
                    textureImage,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
            );

            // Texture layer covering the full render, filled by the shader below.
            Bitmap textureLayer = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas textureCanvas = new Canvas(textureLayer);
            Paint texturePaint = new Paint();
            texturePaint.setShader(textureShader);
            textureCanvas.drawRect(
                    0, 0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    texturePaint
            );

            // Copy of the render that the texture is cut from. The render itself stays as drawn.
            Bitmap textureStampBitmap = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas textureStampCanvas = new Canvas(textureStampBitmap);
            Paint textureStampPaint = new Paint();

            textureStampCanvas.drawBitmap(bitmap, 0, 0, textureStampPaint);

            // DST_OUT keeps the render only where the texture is transparent. The result alpha is
            // the render's alpha times one minus the texture's alpha, so a texture pixel with
            // alpha 255 removes the stamp there and one with alpha 0 leaves it. The texture's own
            // colours never appear.
            textureStampPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

            textureStampCanvas.drawBitmap(textureLayer, 0, 0, textureStampPaint);

            textureStampPaint.setXfermode(null);

            // White removal comes after the cut, so any near-white left in the render is dropped
            // as well. Quality 100 is passed, though PNG output is lossless whatever the quality
            // argument.
            Bitmap finalBitmap=whiteToTransparent(textureStampBitmap);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } else {
            // Without texture, only the near-white pixels of the plain render are made
            // transparent.
            Bitmap finalBitmap=whiteToTransparent(bitmap);
            finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }

    }

    /**
     * Writes a one-page PDF whose page size equals the view's size in pixels, used as PDF points.
     * The page shows a bitmap render of the view. With texture on, the tiled texture is painted
     * over that render with normal blending instead of being cut out as in writePng, and no white
     * removal takes place. A view with zero width or height returns before anything is written.
     */
    public final void writePdf(OutputStream outputStream) throws IOException {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        PdfDocument document = new PdfDocument();
        // The builder takes width, height and page number 1.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo
                .Builder(getWidth(), getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas canvas11 = page.getCanvas();
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The view is drawn into a bitmap first, and that bitmap is placed at the page origin, so
        // the PDF holds a raster image rather than vector shapes.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        draw(canvas1);
        if (Boolean.TRUE.equals(texture.getValue())) {
            Bitmap textureImage = BitmapFactory.decodeResource(getResources(), R.drawable.texture_bg);
            BitmapShader textureShader = new BitmapShader(
                    textureImage,
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
            );

            Paint texturePaint = new Paint();
            texturePaint.setShader(textureShader);
            // Painted over the whole render with the default blend mode, so opaque texture pixels
            // cover the stamp.
            canvas1.drawRect(0, 0, getWidth(), getHeight(), texturePaint);
        }
        canvas11.drawBitmap(bitmap, 0, 0, null);
        document.finishPage(page);
        // The document is closed in finally, so its native resources are freed even when writing
        // to the stream fails; the IOException still reaches the caller.
        try {
            document.writeTo(outputStream);
        } finally {
            document.close();
        }

    }

    /**
     * Draws seven vertical and seven horizontal lines at k/8 of the view size, for k from 1 to 7.
     * getWidth and getHeight are ints, so each position is an integer division. On a 1000 px wide
     * view the vertical lines sit at 125, 250, and so on up to 875. On a 1001 px view they land in
     * the same places, because 1001 / 8 is 125 and 7007 / 8 is 875.
     */
    public final void drawEighthGrid(Canvas canvas) {
        // Draw vertical lines each eighth
        canvas.drawLine(getWidth() / 8, 0, getWidth() / 8, getHeight(), eighthGridPaint);
        canvas.drawLine(getWidth() * 2 / 8, 0, getWidth() * 2 / 8, getHeight(), eighthGridPaint);
        canvas.drawLine(getWidth() * 3 / 8, 0, getWidth() * 3 / 8, getHeight(), eighthGridPaint);
        canvas.drawLine(getWidth() * 4 / 8, 0, getWidth() * 4 / 8, getHeight(), eighthGridPaint);
        canvas.drawLine(getWidth() * 5 / 8, 0, getWidth() * 5 / 8, getHeight(), eighthGridPaint);
        canvas.drawLine(getWidth() * 6 / 8, 0, getWidth() * 6 / 8, getHeight(), eighthGridPaint);
        canvas.drawLine(getWidth() * 7 / 8, 0, getWidth() * 7 / 8, getHeight(), eighthGridPaint);

        // Draw horizontal lines each eighth
        canvas.drawLine(0, getHeight() / 8, getWidth(), getHeight() / 8, eighthGridPaint);
        canvas.drawLine(0, getHeight() * 2 / 8, getWidth(), getHeight() * 2 / 8, eighthGridPaint);
        canvas.drawLine(0, getHeight() * 3 / 8, getWidth(), getHeight() * 3 / 8, eighthGridPaint);
        canvas.drawLine(0, getHeight() * 4 / 8, getWidth(), getHeight() * 4 / 8, eighthGridPaint);
        canvas.drawLine(0, getHeight() * 5 / 8, getWidth(), getHeight() * 5 / 8, eighthGridPaint);
        canvas.drawLine(0, getHeight() * 6 / 8, getWidth(), getHeight() * 6 / 8, eighthGridPaint);
        canvas.drawLine(0, getHeight() * 7 / 8, getWidth(), getHeight() * 7 / 8, eighthGridPaint);
    }

    /**
     * Draws three lines per axis, at a quarter, a half and three quarters of the view size, again
     * by integer division. The middle lines mark the centre where ACTION_MOVE holds a dragged
     * item.
     */
    public final void drawQuarterGrid(Canvas canvas) {
        // Draw vertical lines
        canvas.drawLine(getWidth() / 4, 0, getWidth() / 4, getHeight(), quarterGridPaint);
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), quarterGridPaint);
        canvas.drawLine(getWidth() * 3 / 4, 0, getWidth() * 3 / 4, getHeight(), quarterGridPaint);

        // Draw horizontal lines
        canvas.drawLine(0, getHeight() / 4, getWidth(), getHeight() / 4, quarterGridPaint);
        canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, quarterGridPaint);
        canvas.drawLine(0, getHeight() * 3 / 4, getWidth(), getHeight() * 3 / 4, quarterGridPaint);
    }

    /**
     * Locks the item at index and drops the selection, so its frame and handles vanish at the next
     * draw. A locked item is skipped by the touch hit test and ignored by ACTION_MOVE. An index
     * outside stampsToDraw throws IndexOutOfBoundsException.
     */
    public final void lockStamp(int index) {
        StampItem stamp = stampsToDraw.get(index);
        stamp.locked = true;
        selectedStampIndex = null;
        invalidate();
    }

    /**
     * Clears the lock but keeps the current selection, so the item stays framed and can be dragged
     * at once.
     */
    public final void unlockStamp(int index) {
        StampItem stamp = stampsToDraw.get(index);
        stamp.locked = false;
        invalidate();
    }
    /**
     * Paints every visible item in list order. For the item whose position equals
     * selectedStampIndex, it adds a dashed frame, a red centre cross and four handle pictures. The
     * handle rectangles are written back into the item (deleteBounds, lockBounds, scaleBounds,
     * copyBounds and, for text, editBounds); that is how onTouchEvent later knows where the
     * handles are. Each type has its own branch, and an item of any other type is not drawn.
     */
    public final void drawStamps(Canvas canvas1) {
        Bitmap deleteIcon = this.deleteIcon;
        Bitmap rotateIcon = this.rotateIcon;
        Bitmap flipIcon = this.flipIcon;
        Bitmap copyIcon = this.copyIcon;

        // Saved once around the whole loop. Each branch pairs its own save and restore, so one
        // item's turn does not leak into the next.
        canvas1.save();

        // Counts every item, visible or not, so it always equals the item's position in
        // stampsToDraw and can be compared with selectedStampIndex.
        int index = 0;
        for (Object o : stampsToDraw) {
            StampItem stamp = (StampItem) o;
            if (stamp instanceof StampText) {

                if (stamp.visible) {
                    StampText stampText = (StampText) stamp;

                // Prepare paints
                Paint fillPaint = stampText.fillPaint;
                fillPaint.setColor(stampText.color);
                fillPaint.setTextSize(stampText.textSize);
                // The four flag combinations map to Typeface styles. The typeface is rebuilt from
                // the item's font on every draw, so the fill paint follows isBold and isItalic
                // even if no setter updated it.
                int style = 0;
                if (stampText.isBold&&stampText.isItalic){
                    style = Typeface.BOLD_ITALIC;
                    fillPaint.setTypeface(Typeface.create(stampText.font, style));
                }
                else if (stampText.isBold) {
                    style = Typeface.BOLD;
                    fillPaint.setTypeface(Typeface.create(stampText.font, style));
                }       else if (stampText.isItalic) {
                    style = Typeface.ITALIC;
                    fillPaint.setTypeface(Typeface.create(stampText.font, style));
                }
                else {
                    style = Typeface.NORMAL;
                    fillPaint.setTypeface(Typeface.create(stampText.font, style));
                }

                // Set text style properties
                fillPaint.setUnderlineText(stampText.isUnderline);
                fillPaint.setStrikeThruText(stampText.isStrikeThrough);

                // Apply shadow
                fillPaint.setShadowLayer(
                        stampText.shadow.radius,
                        stampText.shadow.dx,
                        stampText.shadow.dy,
                        stampText.shadow.color
                );

                // Stroke paint
                float strokeWidth = stampText.strokeWidth;

                // With a width above 0, the stroke paint becomes an outline in strokeColor.
                // Otherwise only its style is set to FILL; its width and colour keep their
                // previous values.
                Paint strokePaint = stampText.strokePaint;
                if (strokeWidth > 0) {
                    strokePaint.setStyle(Paint.Style.STROKE);
                    strokePaint.setStrokeWidth(stampText.strokeWidth);
                    strokePaint.setColor(stampText.strokeColor);
                } else {
                    strokePaint.setStyle(Paint.Style.FILL);
                }

                boolean isSelected = selectedStampIndex != null && index == selectedStampIndex;

                // Curved text is laid along a circle of the item's radius around its position. The
                // canvas is moved to the position and turned by rotation first, so the path can be
                // built around the origin.
                if (stampText.isRounded) {
                    // Draw curved text

                    PointF pointF = stampText.position;
                    Path path = new Path();

                    // CCW makes the text run round the circle the opposite way from CW, which puts
                    // the glyphs on the other side of the path. That is how isBottomCurve flips
                    // the text. A vOffset of 5 shifts every glyph 5 px off the path.
                    if (stampText.isBottomCurve) {
                        path.addCircle(0.0f, 0.0f, stampText.radius, Path.Direction.CCW);
                    } else {
                        path.addCircle(0.0f, 0.0f, stampText.radius, Path.Direction.CW);
                    }

                    canvas1.save();
                    canvas1.translate(pointF.x, pointF.y);
                    canvas1.rotate(stampText.rotation);
                    canvas1.drawTextOnPath(stampText.text, path, 0, 5, fillPaint);
                    // The outline is drawn after the fill, so it lies on top of the glyphs.
                    Paint strokePaint1 = stampText.strokePaint;
                    if (strokePaint1.getStrokeWidth() > 0) {

                        canvas1.drawTextOnPath(stampText.text, path, 0, 5, strokePaint1);
                    }
                    canvas1.restore();

                    // The frame is drawn after restore, in unturned view coordinates. This is why
                    // the touch code tests a rounded text's handles with the raw touch point.
                    if (isSelected) {
                        drawSelectionFrame(canvas1, pointF, stampText, true);
                    }
                } else {
                    // Draw straight text
                    boolean isSelected1 = selectedStampIndex != null && index == selectedStampIndex;

                    PointF pointF = stampText.position;
                    canvas1.save();
                    Log.d("drawStraightText", "Drawing text at position: " + pointF);

                    // The text box is getExtent wide and getDiameter tall, centred on position.
                    // Both are ints and the halves use integer division, so an extent of 101 gives
                    // a half of 50.
                    int width = stampText.getExtent();
                    int height = stampText.getDiameter();

                    RectF rectF = new RectF(
                            pointF.x - width / 2, pointF.y - height / 2,
                            pointF.x + width / 2, pointF.y + height / 2
                    );

                    // The turn is about the box centre, which is the item's position, so the frame
                    // drawn below under the same turn stays aligned with the text.
                    canvas1.rotate(stampText.rotation, rectF.centerX(), rectF.centerY());

                    canvas1.save();

                    // A Layout draws from its own top-left corner, so the canvas is moved to the
                    // box's top-left first.
                    canvas1.translate(
                            stampText.position.x - stampText.getExtent() / 2,
                            stampText.position.y - stampText.getDiameter() / 2
                    );
                    // The stroke layout is drawn before the fill layout, so the fill lies on top
                    // of it.
                    if (stampText.strokeWidth > 0){
                        Layout staticLayout = stampText.strokeLayout;
                        if (staticLayout != null) {
                            staticLayout.draw(canvas1);
                        }
                    }

                    Layout staticLayout1 = stampText.layout;
                    if (staticLayout1 != null) {
                        staticLayout1.draw(canvas1);
                    }
                    canvas1.restore();
                    // Still under the turn, so drawSelectionFrame stores the handle rectangles in
                    // the text's unturned frame. onTouchEvent therefore turns the touch point back
                    // with rotatePointAroundCenter before testing them.
                    if (isSelected1) {
                        drawSelectionFrame(canvas1, pointF, stampText, false);
                    }
                    canvas1.restore();
                }
             }
            } else if (stamp instanceof CircleStampItem) {

                if (stamp.visible) {
                    CircleStampItem circleStampItem = ((CircleStampItem) stamp);

                    Log.e("TAG", "draw: " + circleStampItem.id);

                    if (circleStampItem.visible) {

                        Paint paint = circleStampItem.paint;

                        // The item's paint is reset on every draw: colour, fill or stroke, dash
                        // effect, stroke width, shadow and alpha. setAlpha runs after setColor
                        // because setColor also replaces the alpha.
                        paint.setColor(circleStampItem.color);
                        paint.setStyle(circleStampItem.filled ? Paint.Style.FILL : Paint.Style.STROKE);
                        // The dash array is built as the dash length, half of it, then the gap,
                        // with a phase of 10. The round cap softens the dash ends.
                        if (circleStampItem.dashed) {
                            Float valueOf = circleStampItem.dashLength;
                            float floatValue = valueOf;
                            float[] fArr = {floatValue,
                                    floatValue / 2,

                                    circleStampItem.dashGap};
                            paint.setPathEffect(new DashPathEffect(fArr, 10.0f));
                            paint.setStrokeCap(Paint.Cap.ROUND);
                        } else {
                            float[] fArr = {0.0f, 0.0f};
                            paint.setPathEffect(new DashPathEffect(fArr, 0.0f));
                        }

                        // One stroke width serves both the outline of an unfilled circle and the
                        // second pass below.
                        paint.setStrokeWidth(circleStampItem.strokeWidth);

                        Context context = circleStampItem.context;
                        Bitmap textureImage = BitmapFactory.decodeResource(context.getResources(), 2131231255);
                        BitmapShader textureShader = new BitmapShader(textureImage, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                        // Any earlier shadow is cleared before the item's shadow is applied.
                        paint.clearShadowLayer();
                        Shadow shadow = circleStampItem.shadow;
                        paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);

                        // alpha is a float item field, cut to an int in the paint's 0 to 255
                        // range.
                        paint.setAlpha((int) circleStampItem.alpha);

                        // An oval reaches radius to each side and radius / 2 up and down. Radius
                        // 100 at (500, 500) covers x from 400 to 600 and y from 450 to 550, so it
                        // is twice as wide as it is tall.
                        if (circleStampItem.isOval) {

                            float centerX = circleStampItem.position.x;
                            float radius = circleStampItem.radius;
                            float centerY = circleStampItem.position.y;

                            float radiusX = radius / 2;

                            canvas1.drawOval(centerX - radius, centerY + radiusX, centerX + radius, centerY - radiusX, paint);

                        } else {

                            canvas1.drawCircle(circleStampItem.position.x, circleStampItem.position.y, circleStampItem.radius, paint);

                        }

                        // A positive stroke width adds a second pass that outlines the same shape
                        // in strokeColor, over the fill. The paint keeps that style until the next
                        // draw resets it.
                        if (circleStampItem.strokeWidth > 0) {
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setColor(circleStampItem.strokeColor);

                            if (circleStampItem.isOval) {
                                float centerX = circleStampItem.position.x;
                                float radius = circleStampItem.radius;
                                float centerY = circleStampItem.position.y;
                                float radiusX = radius / 2;
                                canvas1.drawOval(centerX - radius, centerY + radiusX, centerX + radius, centerY - radiusX, paint);
                            } else {
                                canvas1.drawCircle(circleStampItem.position.x, circleStampItem.position.y, circleStampItem.radius, paint);
                            }
                        }
                    }

                    // The frame is the shape grown by half the stroke width plus 3 px: radius 100
                    // with stroke 6 gives 100 + 3 + 3 = 106. The translucent fill is added only
                    // for an unfilled circle; the dashed outline is always drawn.
                    if (selectedStampIndex != null && index == selectedStampIndex) {

                        Paint om2 = new Paint();
                        om2.setColor(Color.parseColor("#03a9f5"));
                        om2.setStyle(Paint.Style.STROKE);
                        float[] dashPattern = new float[]{20.0f, 5.0f};
                        om2.setPathEffect(new DashPathEffect(dashPattern, 0.0f));
                        om2.setStrokeWidth(3.0f);

                        Paint om3 = new Paint();
                        om3.setColor(Color.argb(50, 3, 169, 245));
                        om3.setStyle(Paint.Style.FILL);
                        float radius = circleStampItem.radius;
                        float strokeWidth = circleStampItem.strokeWidth;
                        float radius2 = radius + (strokeWidth / 2);
                        float x = circleStampItem.position.x;
                        float y = circleStampItem.position.y;

                        if (!circleStampItem.filled) {
                            if (circleStampItem.isOval) {

                                RectF selectionOval = new RectF(x - radius2 - 3, y + (radius / 2) + (strokeWidth / 2) + 3, x + radius2 + 3, y - (radius / 2) - (strokeWidth / 2) - 3);
                                canvas1.drawOval(selectionOval, om3);
                            } else {

                                canvas1.drawCircle(x, y, radius2 + 3, om3);
                            }
                        }

                        if (circleStampItem.isOval) {
                            RectF selectionOval = new RectF(x - radius2 - 3, y + (circleStampItem.radius / 2) + (circleStampItem.strokeWidth / 2) + 3, x + radius2 + 3, y - (circleStampItem.radius / 2) - (circleStampItem.strokeWidth / 2) - 3);
                            canvas1.drawOval(selectionOval, om2);
                        } else {

                            canvas1.drawCircle(x, y, radius2 + 3, om2);
                        }

                        // A red cross 50 px wide and tall marks the centre, the point that drags
                        // and the centre hold compare against.
                        Paint om4 = new Paint();
                        om4.setStyle(Paint.Style.STROKE);
                        om4.setColor(Color.RED);
                        om4.setStrokeWidth(2f);
                        om4.setStrokeCap(Paint.Cap.ROUND);

                        canvas1.drawLine(circleStampItem.position.x - 25f, circleStampItem.position.y,
                                circleStampItem.position.x + 25f, circleStampItem.position.y, om4);
                        canvas1.drawLine(circleStampItem.position.x, circleStampItem.position.y - 25f,
                                circleStampItem.position.x, circleStampItem.position.y + 25f, om4);

                        // Handles sit on the 45 degree diagonals, 35 px beyond the outer edge.
                        // Radius 100 with stroke 6 gives a distance of 138 and offsets of about
                        // 97.6 in x and y. Delete goes top-right, the lock rectangle top-left, the
                        // scale rectangle bottom-right and the copy rectangle bottom-left.
                        float totalRadius = (circleStampItem.strokeWidth / 2) + circleStampItem.radius;
                        float distance = totalRadius + 35f;
                        float angle45 = 45f;

                        float centerX = circleStampItem.position.x;
                        float centerY = circleStampItem.position.y;
                        float factorX, factorY;


                        factorX = (float) Math.cos((Math.toRadians(-angle45))) * distance +centerX;
                        float factorX2 = centerX - (float) Math.cos(Math.toRadians(angle45)) * distance;
                        float factorX3 = (float) Math.cos(Math.toRadians(angle45)) * distance +centerX;
                        float factorX4 = centerX - (float) Math.cos(Math.toRadians(angle45)) * distance;

                        if (circleStampItem.isOval) {
                            // An oval is half as tall, so its handles sit closer vertically
                            distance /= 1.5f;
                        }

                        // For an oval only the y offsets shrink: a distance of 138 becomes 138 /
                        // 1.5 = 92, giving y offsets of about 65 while the x offsets stay at 97.6.
                        factorY = (float) Math.sin((Math.toRadians(-angle45))) * distance +centerY;
                        float factorY2 = centerY - (float) Math.sin(Math.toRadians(angle45)) * distance;
                        float factorY3 = (float) Math.sin(Math.toRadians(angle45)) * distance +centerY;
                        float factorY4 = distance * (float) Math.sin(Math.toRadians(angle45)) + centerY;

                        // Each handle is a 70 by 70 square centred on its point.
                        float circleSize = 70f;
                        float halfSize = circleSize / 2;


                        circleStampItem.deleteBounds = new RectF(factorX - halfSize, factorY - halfSize,
                                factorX + halfSize, factorY + halfSize);


                        circleStampItem.lockBounds = new RectF(factorX2 - halfSize, factorY2 - halfSize,
                                factorX2 + halfSize, factorY2 + halfSize);

                        circleStampItem.scaleBounds = new RectF(factorX3 - halfSize, factorY3 - halfSize,
                                factorX3 + halfSize, factorY3 + halfSize);


                        circleStampItem.copyBounds = new RectF(factorX4 - halfSize, factorY4 - halfSize,
                                factorX4 + halfSize, factorY4 + halfSize);


                        // Pictures and rectangles are paired as deleteIcon on deleteBounds,
                        // rotateIcon on lockBounds, copyIcon on scaleBounds and flipIcon on
                        // copyBounds. onTouchEvent acts on the rectangle, so the press that
                        // resizes is the one on the copy picture.
                        if (deleteIcon != null) {

                            canvas1.drawBitmap(deleteIcon, null, circleStampItem.deleteBounds, null);
                        }
                        if (rotateIcon != null) {
                            canvas1.drawBitmap(rotateIcon, null, circleStampItem.lockBounds, null);
                        }


                        if (copyIcon != null) {
                            canvas1.drawBitmap(copyIcon, null, circleStampItem.scaleBounds, null);
                        }

                        if (flipIcon != null) {
                            canvas1.drawBitmap(flipIcon, null, circleStampItem.copyBounds, null);
                        }
                    }
                }

                    } else if (stamp instanceof StampRectangle) {
                          // The rectangle paints itself through its own draw method. This branch
                          // only adds the selection frame, the cross and the handles.
                          if (stamp.visible) {
                        StampRectangle stampRectangle = (StampRectangle) stamp;
                        stampRectangle.draw(canvas1);
                        if (selectedStampIndex != null && index == selectedStampIndex) {


                            Paint om2 = new Paint();
                            om2.setColor(Color.parseColor("#03a9f5"));
                            om2.setStyle(Paint.Style.STROKE);
                            float[] dashPattern1 = {20.0f, 5.0f};
                            om2.setPathEffect(new DashPathEffect(dashPattern1, 0));
                            om2.setStrokeWidth(3f);


                            Paint om3 = new Paint();
                            om3.setColor(Color.argb(50, 3, 169, 245));
                            om3.setStyle(Paint.Style.FILL);

                            // The frame's half sizes include half the stroke width plus 3 px. It
                            // is drawn under a turn by getAngle about the position, so the frame
                            // follows the rectangle.
                            float minWidth = stampRectangle.getWidth();
                            float minHeight = stampRectangle.getHeight();
                            float halfWidth = minWidth / 2;
                            float halfHeight = minHeight / 2;
                            float padding = stampRectangle.getStrokeWidth() / 2f;

                            float solidLeft = halfWidth + padding;
                            float solidTop = halfHeight + padding;

                            canvas1.save();
                            canvas1.rotate(stampRectangle.getAngle(), stampRectangle.getPosition().x, stampRectangle.getPosition().y);


                            // As with circles, the translucent fill is added only when the
                            // rectangle is not filled.
                            if (!stampRectangle.isFilled()) {

                                canvas1.drawRect(stampRectangle.getPosition().x - solidLeft - 3,
                                        stampRectangle.getPosition().y + solidTop + 3,
                                        stampRectangle.getPosition().x + solidLeft + 3,
                                        stampRectangle.getPosition().y - solidTop - 3, om3);
                            }


                            canvas1.drawRect(stampRectangle.getPosition().x - solidLeft - 3,
                                    stampRectangle.getPosition().y + solidTop + 3,
                                    stampRectangle.getPosition().x + solidLeft + 3,
                                    stampRectangle.getPosition().y - solidTop - 3, om2);


                            Paint om4 = new Paint();
                            om4.setStyle(Paint.Style.STROKE);
                            om4.setColor(Color.RED);
                            om4.setStrokeWidth(2f);
                            om4.setStrokeCap(Paint.Cap.ROUND);

                            canvas1.drawLine(stampRectangle.getPosition().x - 25f, stampRectangle.getPosition().y, stampRectangle.getPosition().x + 25f, stampRectangle.getPosition().y, om4);
                            canvas1.drawLine(stampRectangle.getPosition().x, stampRectangle.getPosition().y - 25f, stampRectangle.getPosition().x, stampRectangle.getPosition().y + 25f, om4);

                            canvas1.restore();

                            // Handles around the rectangle, turned with it
                            PointF center = stampRectangle.getPosition();

                            // Handles sit on an ellipse through the frame's half sizes plus 35 px,
                            // turned by getAngle in the trigonometry rather than by the canvas. At
                            // angle 0, with width 200, height 100 and stroke 0, the radii are 135
                            // and 85, giving offsets of about 95.5 in x and 60.1 in y. Delete is
                            // top-right, lock top-left, scale bottom-right and copy bottom-left.
                            float totalRadiusX = (stampRectangle.getStrokeWidth() / 2f) + (stampRectangle.getWidth() / 2f);
                            float totalRadiusY = (stampRectangle.getStrokeWidth() / 2f) + (stampRectangle.getHeight() / 2f);
                            float padding2 = 35f;


                            double angle45 = 45f;

                            double radians1 = Math.toRadians(stampRectangle.getAngle() + -angle45);
                            float x_1 = (float) Math.cos(radians1) * (totalRadiusX + padding2) + center.x;
                            float y_1 = (float) Math.sin(radians1) * (totalRadiusY + padding2) + center.y;

                            double radians2 = Math.toRadians(angle45 + stampRectangle.getAngle());
                            float x_2 = center.x - (float) Math.cos(radians2) * (totalRadiusX + padding2);
                            float y_2 = center.y - (float) Math.sin(radians2) * (totalRadiusY + padding2);

                            double radians3 = Math.toRadians(-angle45 - stampRectangle.getAngle());
                            float x_3 = (float) Math.cos(radians3) * (totalRadiusX + padding2) + center.x;
                            float y_3 = center.y - (float) Math.sin(radians3) * (totalRadiusY + padding2);

                            double radians4 = Math.toRadians(-angle45 + stampRectangle.getAngle());
                            float x_4 = center.x - (totalRadiusX + padding2) * (float) Math.cos(radians4);
                            float y_4 = center.y - (totalRadiusY + padding2) * (float) Math.sin(radians4);


                            float circleSize = 70f;
                            float halfSize = circleSize / 2;

                            stampRectangle.copyBounds = new RectF(x_4 - halfSize, y_4 - halfSize,
                                    x_4 + halfSize, y_4 + halfSize);

                            stampRectangle.deleteBounds = new RectF(x_1 - halfSize, y_1 - halfSize,
                                    x_1 + halfSize, y_1 + halfSize);

                            stampRectangle.lockBounds = new RectF(x_2 - halfSize, y_2 - halfSize,
                                    x_2 + halfSize, y_2 + halfSize);

                            stampRectangle.scaleBounds = new RectF(x_3 - halfSize, y_3 - halfSize,
                                    x_3 + halfSize, y_3 + halfSize);


                            // Same pairing as for circles: copyIcon marks scaleBounds, rotateIcon
                            // marks lockBounds and flipIcon marks copyBounds.
                            if (copyIcon != null) {
                                canvas1.save();

                                canvas1.drawBitmap(copyIcon, null, stampRectangle.scaleBounds, null);
                                canvas1.restore();

                            }
                            if (deleteIcon != null) {
                                canvas1.save();

                                canvas1.drawBitmap(deleteIcon, null, stampRectangle.deleteBounds, null);
                                canvas1.restore();

                            }
                            if (rotateIcon != null) {
                                canvas1.save();
                                canvas1.drawBitmap(rotateIcon, null, stampRectangle.lockBounds, null);
                                canvas1.restore();
                            }
                            if (flipIcon != null) {
                                canvas1.drawBitmap(flipIcon, null, stampRectangle.copyBounds, null);
                            }
                        }
                    }



                    } else if (stamp instanceof ImageStampItem) {
                       if (stamp.visible) {
                        ImageStampItem stampImage = (ImageStampItem) stamp;

                    if (stampImage.visible) {

                        // setAlpha follows setColor for the same reason as with circles. The image
                        // is then drawn turned by rotation about position3.
                        Paint imagePaint = stampImage.paint;
                        imagePaint.setColor(stampImage.color);
                        imagePaint.setAlpha((int) stampImage.alpha);

                        canvas1.save();
                        canvas1.rotate(stampImage.rotation, stampImage.position3.x, stampImage.position3.y);

                        // A scaled copy of the item's bitmap is made at the current width and
                        // height, cut to ints, on every draw. The source bitmap is not changed, so
                        // each resize scales from it afresh.
                        Bitmap resizedBitmap = Bitmap.createScaledBitmap(stampImage.bitmap, (int) stampImage.width, (int) stampImage.height, true);


                        // SRC_IN keeps the image's alpha shape and fills it with the colour. A
                        // colour of 0 clears the tint.
                        imagePaint.setColorFilter(stampImage.color != 0 ? new PorterDuffColorFilter(stampImage.color, PorterDuff.Mode.SRC_IN) : null);

                        // The top-left corner is position3 minus half the size, so position3 is
                        // the image centre, the same point the turn and hit test use.
                        canvas1.drawBitmap(resizedBitmap, stampImage.position3.x - stampImage.width / 2, stampImage.position3.y - stampImage.height / 2, imagePaint);

                        canvas1.restore();
                    }

                    // An image gets only the dashed outline, 3 px outside its edges and under the
                    // same turn as the image; no translucent fill is drawn.
                    if (selectedStampIndex != null && index == selectedStampIndex) {

                        Paint om2 = new Paint();
                        om2.setColor(Color.parseColor("#03a9f5"));
                        om2.setStyle(Paint.Style.STROKE);
                        float[] dashPattern1 = {20.0f, 5.0f};
                        om2.setPathEffect(new DashPathEffect(dashPattern1, 0));
                        om2.setStrokeWidth(3f);

                        Paint om3 = new Paint();
                        om3.setColor(Color.argb(50, 3, 169, 245));
                        om3.setStyle(Paint.Style.FILL);

                        float width = stampImage.width;
                        float height = stampImage.height;

                        canvas1.save();
                        canvas1.rotate(stampImage.rotation, stampImage.position3.x, stampImage.position3.y);

                        canvas1.drawRect(stampImage.position3.x - (width / 2) - 3,
                                stampImage.position3.y + (height / 2) + 3,
                                stampImage.position3.x + (width / 2) + 3,
                                stampImage.position3.y - (height / 2) - 3, om2);


                        Paint om4 = new Paint();
                        om4.setStyle(Paint.Style.STROKE);
                        om4.setColor(Color.RED);
                        om4.setStrokeWidth(2f);
                        om4.setStrokeCap(Paint.Cap.ROUND);

                        canvas1.drawLine(stampImage.position3.x - 25f, stampImage.position3.y,
                                stampImage.position3.x + 25f, stampImage.position3.y, om4);
                        canvas1.drawLine(stampImage.position3.x, stampImage.position3.y - 25f,
                                stampImage.position3.x, stampImage.position3.y + 25f, om4);

                        canvas1.restore();

                        // Handles around the image, turned with it
                        PointF center = stampImage.position3;


                        float padding = 35f;


                        double angle45 = 45f;

                        // Handles use the same ellipse placement as rectangles, with the image's
                        // half sizes plus 35 px. At rotation 0, a 200 by 100 image gives offsets
                        // of about 95.5 in x and 60.1 in y.
                        float halfWidth2 = stampImage.width / 2;
                        float halfHeight2 = stampImage.height / 2;


                        double radians1 = Math.toRadians(stampImage.rotation + -angle45);
                        float x_1 = (float) Math.cos(radians1) * (halfWidth2 + padding) + center.x;
                        float y_1 = (float) Math.sin(radians1) * (halfHeight2 + padding) + center.y;

                        double radians2 = Math.toRadians(angle45 + stampImage.rotation);
                        float x_2 = center.x - (float) Math.cos(radians2) * (halfWidth2 + padding);
                        float y_2 = center.y - (float) Math.sin(radians2) * (halfHeight2 + padding);

                        double radians3 = Math.toRadians(-angle45 - stampImage.rotation);
                        float x_3 = (float) Math.cos(radians3) * (halfWidth2 + padding) + center.x;
                        float y_3 = center.y - (float) Math.sin(radians3) * (halfHeight2 + padding);

                        double radians4 = Math.toRadians(-angle45 + stampImage.rotation);
                        float x_4 = center.x - (halfWidth2 + padding) * (float) Math.cos(radians4);
                        float y_4 = center.y - (halfHeight2 + padding) * (float) Math.sin(radians4);


                        float circleSize = 70f;
                        float halfSize = circleSize / 2;

                        stampImage.copyBounds = new RectF(x_4 - halfSize, y_4 - halfSize,
                                x_4 + halfSize, y_4 + halfSize);

                        stampImage.deleteBounds = new RectF(x_1 - halfSize, y_1 - halfSize,
                                x_1 + halfSize, y_1 + halfSize);

                        stampImage.lockBounds = new RectF(x_2 - halfSize, y_2 - halfSize,
                                x_2 + halfSize, y_2 + halfSize);

                        stampImage.scaleBounds = new RectF(x_3 - halfSize, y_3 - halfSize,
                                x_3 + halfSize, y_3 + halfSize);


                        if (copyIcon != null) {
                            canvas1.save();

                            canvas1.drawBitmap(copyIcon, null, stampImage.scaleBounds, null);
                            canvas1.restore();

                        }


                        if (deleteIcon != null) {
                            canvas1.save();

                            canvas1.drawBitmap(deleteIcon, null, stampImage.deleteBounds, null);
                            canvas1.restore();

                        }


                        if (rotateIcon != null) {
                            canvas1.save();
                            canvas1.drawBitmap(rotateIcon, null, stampImage.lockBounds, null);
                            canvas1.restore();
                        }


                        if (flipIcon != null) {
                            canvas1.drawBitmap(flipIcon, null, stampImage.copyBounds, null);
                        }
                    }


                }

                    }
                  else {

                         // A polygon is drawn only when visible. Items of any type other than
                         // those listed fall through here and are not drawn.
                         if (stamp instanceof StampPolygon && stamp.visible) {

                             StampPolygon polygon = (StampPolygon) stamp;
                             if (polygon.visible) {


                                 Paint p = polygon.paint;
                                 p.setColor(polygon.color);
                                 p.setStyle(polygon.filled ? Paint.Style.FILL : Paint.Style.STROKE);

                                 float cornerRadius = polygon.innerRadius;
                                 CornerPathEffect pathEffect = new CornerPathEffect(cornerRadius);

                                 boolean isDotted = polygon.strokeDottedEnabled;
                                 float dottedLength = polygon.strokeDotted;
                                 float dottedSpace = polygon.strokeDottedSpace;


                                 // In the fill pass, the paint gets a dash effect only when
                                 // dotting is on.
                                 if (isDotted) {

                                     float[] fArr = {dottedLength, dottedLength / 2, dottedSpace};
                                     p.setPathEffect(new DashPathEffect(fArr, 10.0f));
                                     p.setStrokeCap(Paint.Cap.ROUND);
                                 }

                                 canvas1.save();
                                 float saveX = polygon.position.x;
                                 float saveY = polygon.position.y;

                                 // The polygon's rotation is applied once as a canvas turn about
                                 // its position, so the vertices below are computed unturned.
                                 canvas1.rotate(polygon.rotation, saveX, saveY);

                                 Log.e("TAG", "This is radius " + polygon.innerRadius);

                                 p.setStrokeWidth(polygon.strokeWidth);
                                 Shadow shadow = polygon.shadow;
                                 p.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);

                                 p.clearShadowLayer();

                                 // Alpha is set after the colour, which would otherwise override
                                 // it.
                                 p.setAlpha((int) polygon.alpha);
                                 Shadow shadow2 = polygon.shadow;
                                 p.setShadowLayer(polygon.shadow.radius, shadow2.dx, shadow2.dy, shadow2.color);

                                 Path path = new Path();
                                 float centerX = polygon.position.x;
                                 float centerY = polygon.position.y;
                                 // Vertices start at angle 0, straight right of the centre, and
                                 // step by 2π / sides. Screen y grows downward, so a hexagon of
                                 // radius 100 at (500, 500) starts at (600, 500), goes next to
                                 // (550, 586.6), and continues clockwise on screen.
                                 double angle = 2 * Math.PI / polygon.sides;

                                 path.moveTo(
                                         (float) (centerX + polygon.radius * Math.cos(0)), (float) (centerY + polygon.radius * Math.sin(0))
                                 );

                                 for (int i = 1; i < polygon.sides; i++) {
                                     path.lineTo(
                                             (float) (centerX + polygon.radius * Math.cos(i * angle)), (float) (centerY + polygon.radius * Math.sin(i * angle))
                                     );

                                 }

                                 path.close();

                                 canvas1.drawPath(path, p);


                                 // A positive stroke width adds an outline in strokeColor. Its
                                 // path effect is corner rounding by innerRadius unless dotting is
                                 // on; the dash effect then replaces it, since a paint holds one
                                 // path effect at a time.
                                 if (polygon.strokeWidth > 0) {
                                     p.setStyle(Paint.Style.STROKE);
                                     p.setColor(polygon.strokeColor);

                                     centerX = polygon.position.x;
                                     centerY = polygon.position.y;
                                     angle = 2 * 3.141592653589793 / polygon.sides;

                                     pathEffect = new CornerPathEffect(polygon.innerRadius);
                                     p.setPathEffect(pathEffect);

                                     if (polygon.strokeDottedEnabled) {

                                         float[] fArr = {dottedLength, dottedLength / 2, dottedSpace};
                                         p.setPathEffect(new DashPathEffect(fArr, 10.0f));
                                         p.setStrokeCap(Paint.Cap.ROUND);

                                     }

                                     path.moveTo(
                                             (float) (centerX + polygon.radius * Math.cos(0)), (float) (centerY + polygon.radius * Math.sin(0))
                                     );

                                     for (int i = 1; i < polygon.sides; i++) {

                                         path.lineTo(
                                                 (float) (centerX + polygon.radius * Math.cos(i * angle)),
                                                 (float) (centerY + polygon.radius * Math.sin(i * angle))
                                         );
                                     }

                                     path.close();
                                     canvas1.drawPath(path, p);
                                 }

                                 canvas1.restore();
                             }


                             // The selection outline traces the polygon's own vertices at its
                             // radius, without the stroke width, under the same turn. Only the
                             // dashed outline is drawn, with no translucent fill.
                             if (selectedStampIndex != null && index == selectedStampIndex) {

                                 Paint om2 = new Paint();
                                 om2.setColor(Color.parseColor("#03a9f5"));
                                 om2.setStyle(Paint.Style.STROKE);
                                 float[] dashPattern1 = {20.0f, 5.0f};
                                 om2.setPathEffect(new DashPathEffect(dashPattern1, 0));
                                 om2.setStrokeWidth(3f);

                                 Paint om3 = new Paint();
                                 om3.setColor(Color.argb(50, 3, 169, 245));
                                 om3.setStyle(Paint.Style.FILL);

                                 canvas1.save();
                                 canvas1.rotate(polygon.rotation, polygon.position.x, polygon.position.y);

                                 Path selectPath = new Path();
                                 float centerX3 = polygon.position.x;
                                 float centerY3 = polygon.position.y;
                                 double angleStep3 = 2 * Math.PI / polygon.sides;

                                 selectPath.moveTo(
                                         (float) (centerX3 + polygon.radius * Math.cos(0)),
                                         (float) (centerY3 + polygon.radius * Math.sin(0))
                                 );

                                 for (int i = 1; i < polygon.sides; i++) {
                                     selectPath.lineTo(
                                             (float) (centerX3 + polygon.radius * Math.cos(i * angleStep3)),
                                             (float) (centerY3 + polygon.radius * Math.sin(i * angleStep3))
                                     );
                                 }

                                 selectPath.close();
                                 canvas1.drawPath(selectPath, om2);

                                 Paint om4 = new Paint();
                                 om4.setStyle(Paint.Style.STROKE);
                                 om4.setColor(Color.RED);
                                 om4.setStrokeWidth(2f);
                                 om4.setStrokeCap(Paint.Cap.ROUND);

                                 canvas1.drawLine(polygon.position.x - 25f, polygon.position.y,
                                         polygon.position.x + 25f, polygon.position.y, om4);
                                 canvas1.drawLine(polygon.position.x, polygon.position.y - 25f,
                                         polygon.position.x, polygon.position.y + 25f, om4);

                                 canvas1.restore();

                                 // Polygon handles do not turn with the polygon; they stay on the
                                 // screen diagonals at radius plus half the stroke plus 35 px.
                                 // Radius 100 with no stroke gives 135 and offsets of about 95.5.
                                 // Delete is top-right and lock top-left; scale is bottom-right
                                 // from factorX4 and factorY3; copy is bottom-left from factorX3
                                 // and factorY4.
                                 float radius = polygon.radius;
                                 float strokeWidth = polygon.strokeWidth;
                                 float totalRadius = radius + (strokeWidth / 2);
                                 float distance = totalRadius + 35f;
                                 float angle45 = 45f;

                                 float centerX = polygon.position.x;
                                 float centerY = polygon.position.y;
                                 float factorX, factorY;


                                 factorX = centerX + (float) Math.cos(Math.toRadians(-angle45)) * distance;
                                 factorY = centerY + (float) Math.sin(Math.toRadians(-angle45)) * distance;


                                 float factorX2 = centerX - (float) Math.cos(Math.toRadians(angle45)) * distance;
                                 float factorY2 = centerY - (float) Math.sin(Math.toRadians(angle45)) * distance;


                                 float factorX3 = centerX - (float) Math.cos(Math.toRadians(angle45)) * distance;
                                 float factorY3 = centerY + (float) Math.sin(Math.toRadians(angle45)) * distance;


                                 float factorX4 = centerX + (float) Math.cos(Math.toRadians(angle45)) * distance;
                                 float factorY4 = centerY + (float) Math.sin(Math.toRadians(angle45)) * distance;

                                 float circleSize = 70f;
                                 float halfSize = circleSize / 2;

                                 polygon.deleteBounds = new RectF(factorX - halfSize, factorY - halfSize, factorX + halfSize, factorY + halfSize);

                                 polygon.lockBounds = new RectF(factorX2 - halfSize, factorY2 - halfSize, factorX2 + halfSize, factorY2 + halfSize);

                                 polygon.scaleBounds = new RectF(factorX4 - halfSize, factorY3 - halfSize, factorX4 + halfSize, factorY3 + halfSize);

                                 polygon.copyBounds = new RectF(factorX3 - halfSize, factorY4 - halfSize, factorX3 + halfSize, factorY4 + halfSize);


                                 // Same picture pairing as for the other shapes.
                                 if (deleteIcon != null) {

                                     canvas1.drawBitmap(deleteIcon, null, polygon.deleteBounds, null);
                                 }
                                 if (rotateIcon != null) {
                                     canvas1.drawBitmap(rotateIcon, null, polygon.lockBounds, null);
                                 }
                                 if (flipIcon != null) {
                                     canvas1.drawBitmap(flipIcon, null, polygon.copyBounds, null);
                                 }

                                 if (copyIcon != null) {
                                     canvas1.drawBitmap(copyIcon, null, polygon.scaleBounds, null);
                                 }

                             }

                         }

                     }

            index++;
            }


        canvas1.restore();
    }

    /**
     * Turns (x, y) by minus the text's rotation about its position, mapping a screen point into
     * the text's unturned frame, where its box and handle rectangles are stored. With rotation 90
     * and position (100, 100), the touch (100, 150) maps to (150, 100): the point right of centre
     * that the canvas turn carried below it.
     */
    public static Pair<Float, Float> rotatePointAroundCenter(
            StampText paintText,
           float x,
            float y

    ) {
        PointF pos = paintText.position;
        Float f = pos.x;
        Float f2 = pos.y;
        double radians = Math.toRadians(-paintText.rotation);
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        return new Pair<>((Float) (float) (((x - f) * cos) - ((y - f2) * sin) + f), (Float) (float) (((x - f) * sin) + ((y - f2) * cos) + f2));
    }

    /**
     * Draws the translucent fill and the dashed frame around a text, stores its four handle
     * rectangles in the item, and draws their pictures. Rounded text gets a circle and a red
     * cross; straight text gets a rounded rectangle, drawn while the caller's canvas is still
     * turned so both follow the text. A lock badge is added only for a locked text.
     */
    public final void drawSelectionFrame(Canvas canvas, PointF position, StampText paintText, boolean isRounded) {
        Paint paintS = new Paint();
        paintS.setColor(Color.parseColor("#03a9f5"));
        paintS.setStyle(Paint.Style.STROKE);


        float[] dashPattern = {20.0f, 5.0f};
        paintS.setPathEffect(new DashPathEffect(dashPattern, 0));
        paintS.setStrokeWidth(4f);

        Paint om3 = new Paint();
        om3.setColor(Color.argb(50, 3, 169, 245));
        om3.setStyle(Paint.Style.FILL);

        if (isRounded) {
            // The circle reaches half the text height past the path radius. With radius 100 and a
            // diameter of 40, (40 + 1) / 2 is 20 in integer division, so the circle has radius
            // 120.
            float radius = paintText.radius + ((paintText.getDiameter() + 1) / 2);
            float centerX = position.x;
            float centerY = position.y;

            canvas.drawCircle(centerX, centerY, radius, om3);
            canvas.drawCircle(centerX, centerY, radius, paintS);

            // Draw center cross
            float crossSize = 25f;
            float crossX = position.x;
            float crossY = position.y;

            // The same paint is turned into a solid 2 px red line for the cross; a new dash effect
            // takes the place of the dashed one.
            paintS.setColor(Color.RED);
            paintS.setPathEffect(new DashPathEffect(new float[]{0, 0}, 0));
            paintS.setStrokeWidth(2f);
            canvas.drawLine(crossX - crossSize, crossY, crossX + crossSize, crossY, paintS);
            canvas.drawLine(crossX, crossY - crossSize, crossX, crossY + crossSize, paintS);
        } else {
            int width1 = paintText.getExtent();
            int height1 = paintText.getDiameter();

            RectF frameRect = new RectF(
                    position.x - width1 / 2,
                    position.y - height1 / 2,
                    position.x + width1 / 2,
                    position.y + height1 / 2);

            canvas.save();
            canvas.drawRoundRect(frameRect, 10f, 10f, om3);
            canvas.drawRoundRect(frameRect, 10f, 10f, paintS);
            canvas.restore();
        }

        // Each handle is a 70 by 70 square.
        float halfSize = 70f / 2;
        if (isRounded) {
            float radius = paintText.radius + ((paintText.getDiameter() + 1) / 2);
            float distance = radius + 35f;
            // The angle goes to cos/sin as it is, in radians
            double angle45 = 45f;

            // With the angle in radians, cos(45) is about 0.525 and sin(45) about 0.851. At
            // distance 100, delete lands near (+52.5, -85.1) from the position, scale near (+52.5,
            // +85.1), edit near (-52.5, -85.1) and lock near (-52.5, +85.1).
            float x1 = (float) Math.cos(-angle45) * distance + position.x;
            float y1 = (float) Math.sin(-angle45) * distance + position.y;
            float x2 = (float) Math.cos(angle45) * distance + position.x;
            float y2 = (float) Math.sin(angle45) * distance + position.y;
            float x3 = position.x - (float) Math.cos(angle45) * distance;
            float y3 = position.y - (float) Math.sin(angle45) * distance;
            float x4 = position.x - (float) Math.cos(-angle45) * distance;
            float y4 = position.y - distance * (float) Math.sin(-angle45);

            paintText.deleteBounds = new RectF(x1 - halfSize, y1 - halfSize, x1 + halfSize, y1 + halfSize);
            paintText.scaleBounds = new RectF(x2 - halfSize, y2 - halfSize, x2 + halfSize, y2 + halfSize);
            paintText.editBounds = new RectF(x3 - halfSize, y3 - halfSize, x3 + halfSize, y3 + halfSize);
            paintText.lockBounds = new RectF(x4 - halfSize, y4 - halfSize, x4 + halfSize, y4 + halfSize);
        } else {
            int width1 = paintText.getExtent();
            int height1 = paintText.getDiameter();

            float halfWidth = width1 / 2;
            float halfHeight = height1 / 2;
            float textLeft = position.x - halfWidth;
            float textTop = position.y - halfHeight;
            float textBottom = position.y + halfHeight;

            // Straight text handles sit on the box corners in the unturned frame: delete top-left,
            // edit top-right, scale bottom-right and lock bottom-left.
            paintText.deleteBounds = new RectF(textLeft - halfSize, textTop - halfSize, textLeft + halfSize, textTop + halfSize);

            float textRight = position.x + halfWidth;
            paintText.editBounds = new RectF(textRight - halfSize, textTop - halfSize, textRight + halfSize, textTop + halfSize);

            float textRight1 = position.x + halfWidth;
            paintText.scaleBounds = new RectF(textRight1 - halfSize, textBottom - halfSize, textRight1 + halfSize, textBottom + halfSize);

            float textLeft1 = position.x - halfWidth;
            paintText.lockBounds = new RectF(textLeft1 - halfSize, textBottom - halfSize, textLeft1 + halfSize, textBottom + halfSize);
        }

        // deleteIcon marks deleteBounds, copyIcon marks scaleBounds, resizeIcon marks editBounds
        // and rotateIcon marks lockBounds.
        if (deleteIcon != null) {
            canvas.save();
            canvas.drawBitmap(deleteIcon, null, paintText.deleteBounds, null);
            canvas.restore();
        }

        if (copyIcon != null) {
            canvas.save();
            canvas.drawBitmap(copyIcon, null, paintText.scaleBounds, null);
            canvas.restore();
        }

        if (resizeIcon != null) {
            canvas.save();
            canvas.drawBitmap(resizeIcon, null, paintText.editBounds, null);
            canvas.restore();
        }

        if (rotateIcon != null) {
            canvas.save();
            canvas.drawBitmap(rotateIcon, null, paintText.lockBounds, null);
            canvas.restore();
        }

        // The badge is a 40 px square whose top-left corner is 30 px left of and above the
        // position, so it spans from the position minus 30 to the position plus 10 on each axis.
        // Its bounds are stored in lockBadgeBounds, and rotateIcon is drawn in it, turned by the
        // text's rotation about the badge centre.
        if (paintText.locked) {
            float objectSize = 40f;
            float halfObjectSize = objectSize / 2;

            float lockPositionX = position.x - halfObjectSize - 10f;
            float lockPositionY = position.y - halfObjectSize - 10f;

            // Define the lock icon bounds
            RectF lockRect = new RectF(
                    lockPositionX,
                    lockPositionY,
                    lockPositionX + objectSize,
                    lockPositionY + objectSize
            );

            paintText.lockBadgeBounds = lockRect;

            if (rotateIcon != null) {
                canvas.save();
                canvas.rotate(paintText.rotation, paintText.lockBadgeBounds.centerX(), paintText.lockBadgeBounds.centerY());
                canvas.drawBitmap(rotateIcon, null, paintText.lockBadgeBounds, null);
                canvas.restore();
            }
        }
    }

    /**
     * Adds a circle centred in the view, selects it and tells the listener. The listener must be
     * set and be a StampMakerActivity, because it is cast and called without a check. The same
     * object goes onto stampsToDrawUndo, so a later undo finds the live item itself and removes
     * it.
     */
    public final void addCircle(float radius, boolean isOval) {
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        PointF pos = new PointF(x, y);
        // Named after the new list size: with three items already present, the name is "4 -
        // Circle".
        String name = this.stampsToDraw.size() + 1 + " - Circle";
        Shadow shadow = new Shadow();
        Context context = getContext();
        StampItem circle = new CircleStampItem(
                pos,
                name,
                0,
                -16777216,
                radius,
                6f,
                0f,
                0f,
                false,
                false,
                255f,
                shadow,
                isOval,
                context
        );
        this.stampsToDraw.add(circle);
        this.stampsToDrawUndo.add(circle);
        this.selectedStampIndex = this.stampsToDraw.size() - 1;
        OnStampSelectedListener listener = this.onStampSelectedListener;
        ((StampMakerActivity) listener).updateToolsForSelection();
        this.invalidate();
    }

    /**
     * Returns the canvas of the latest onDraw. Before any draw or setCanvas, it throws
     * UninitializedPropertyAccessException naming the property.
     */
    public final Canvas getCanvas() {
        Canvas canvas = this.canvas;
        if (canvas != null) {
            return canvas;
        }
        Intrinsics.throwUninitializedPropertyAccessException("canvas");
        throw null;
    }

    public final MutableLiveData<Boolean> getIstexture() {
        return this.texture;
    }

    public final OnStampSelectedListener getOnStampSelectedListener() {
        return this.onStampSelectedListener;
    }

    /**
     * Returns null when nothing is selected or the selected item is not a circle. The index is not
     * range-checked, so it must lie inside stampsToDraw or get throws. The image, polygon,
     * rectangle and text lookups below follow the same rules.
     */
    public final CircleStampItem getSelectedCircle() {
        Integer selectedIndex = this.selectedStampIndex;
        CircleStampItem circleItem = null;
        if (selectedIndex != null) {
            int index = selectedIndex.intValue();
            StampItem potential = this.stampsToDraw.get(index);
            if (potential instanceof CircleStampItem) {
                circleItem = (CircleStampItem) potential;
            }
        }
        return circleItem;
    }

    public final ImageStampItem getSelectedImage() {
        Integer selectedIndex = this.selectedStampIndex;
        ImageStampItem imageItem = null;
        if (selectedIndex != null) {
            int index = selectedIndex.intValue();
            StampItem potential = this.stampsToDraw.get(index);
            if (potential instanceof ImageStampItem) {
                imageItem = (ImageStampItem) potential;
            }
        }
        return imageItem;
    }

    public final StampPolygon getSelectedPolygon() {
        Integer selectedIndex = this.selectedStampIndex;
        StampPolygon polygonItem = null;
        if (selectedIndex != null) {
            int index = selectedIndex.intValue();
            StampItem potential = this.stampsToDraw.get(index);
            if (potential instanceof StampPolygon) {
                polygonItem = (StampPolygon) potential;
            }
        }
        return polygonItem;
    }

    public final StampRectangle getSelectedRectangle() {
        Integer selectedIndex = this.selectedStampIndex;
        StampRectangle rectangleItem = null;
        if (selectedIndex != null) {
            int index = selectedIndex.intValue();
            StampItem potential = this.stampsToDraw.get(index);
            if (potential instanceof StampRectangle) {
                rectangleItem = (StampRectangle) potential;
            }
        }
        return rectangleItem;
    }

    public final Integer getSelectedStampIndex() {
        return this.selectedStampIndex;
    }

    public final StampText getSelectedText() {
        Integer selectedIndex = this.selectedStampIndex;
        StampText textItem = null;
        if (selectedIndex != null) {
            int index = selectedIndex.intValue();
            StampItem potential = this.stampsToDraw.get(index);
            if (potential instanceof StampText) {
                textItem = (StampText) potential;
            }
        }
        return textItem;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show at the next draw. The
     * undo and redo getters below do the same.
     */
    public final List<StampItem> getStampsToDraw() {
        return this.stampsToDraw;
    }

    public final List<StampItem> getStampsToDrawRedo() {
        return this.stampsToDrawRedo;
    }

    public final List<StampItem> getStampsToDrawUndo() {
        return this.stampsToDrawUndo;
    }

    /**
     * Throws UninitializedPropertyAccessException until setV or setVibration has stored a
     * vibrator. ACTION_MOVE calls it when a dragged item reaches the centre.
     */
    public final Vibrator getV() {
        Vibrator v = this.v;
        if (v != null) {
            return v;
        }
        Intrinsics.throwUninitializedPropertyAccessException("v");
        throw null;
    }

    /**
     * Returns false when nothing is selected or the selection is not text, and otherwise the
     * item's own flag. The italic, strike-through and underline queries below follow the same
     * rules.
     */
    public final boolean isTextBold() {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText) stampItem : null;
            Boolean textBoldOrNull = paintText != null ? paintText.isBold : null;
            if (textBoldOrNull != null) {
                return textBoldOrNull;
            }
        }
        return false;
    }

    public final boolean isTextItalic() {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText) stampItem : null;
            Boolean textItalicOrNull = paintText != null ? paintText.isItalic : null;
            if (textItalicOrNull != null) {
                return textItalicOrNull;
            }
        }
        return false;
    }

    public final boolean isTextStrikeThrough() {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText) stampItem : null;
            Boolean strikeThroughOrNull = paintText != null ? paintText.isStrikeThrough : null;
            if (strikeThroughOrNull != null) {
                return strikeThroughOrNull;
            }
        }
        return false;
    }

    public final boolean isTextUnderline() {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText) stampItem : null;
            Boolean underlineOrNull = paintText != null ? paintText.isUnderline : null;
            if (underlineOrNull != null) {
                return underlineOrNull;
            }
        }
        return false;
    }

    /**
     * Pops the newest snapshot from stampsToDrawUndo onto stampsToDrawRedo, then copies that
     * snapshot's state onto the live item with the same id, and the live item's previous state
     * onto the snapshot for redo. A snapshot that is the live item itself marks an add, and the
     * item is removed. With an empty stampsToDrawUndo, nothing happens.
     */
    public final void undo() {
        if (this.stampsToDrawUndo.isEmpty()) {
            return;
        }

        // The newest entry moves to redo before anything else, so it lands there even when no live
        // item matches it.
        StampItem stampItem = this.stampsToDrawUndo.remove(this.stampsToDrawUndo.size() - 1);
        this.stampsToDrawRedo.add(stampItem);

        int itemIndex = -1;

        // Linear search for the first live item with the same id. itemIndex stays -1 when that
        // item was deleted in the meantime, and then nothing else changes.
        int j = 0;
        for (StampItem sampleItem : this.stampsToDraw) {
            if (sampleItem.id == stampItem.id) {
                itemIndex = j;
                break;
            }

            j++;
        }

        // The states are swapped: the live object stays in place and takes the snapshot's values,
        // while the snapshot takes the live item's former values for redo. After a drag from (100,
        // 100) to (300, 100), undo puts the item back at (100, 100) and leaves (300, 100) in the
        // redo entry.
        if (itemIndex != -1 && this.stampsToDraw.get(itemIndex) != stampItem) {
            StampItem targetItem = this.stampsToDraw.get(itemIndex);
            StampItem current = (StampItem) targetItem.duplicate();
            copyStampState(targetItem, stampItem);
            copyStampState(stampItem, current);
            this.stampsToDraw.set(itemIndex, targetItem);
        } else if (itemIndex != -1) {
            this.stampsToDraw.remove(itemIndex);
            this.selectedStampIndex = null;
            if (onStampSelectedListener != null) ((StampMakerActivity) onStampSelectedListener).clearSelection();
        }

        this.invalidate();
    }

    /**
     * Copies the position into object1 as a new PointF, so the two items never share a point. It
     * then copies the fields listed for their common type, if they share one; with different types
     * only the position moves. Fields not listed here, such as a text's bold flag or a circle's
     * filled flag, are left as they are, so undo and redo do not restore them.
     */
    public static void copyStampState(StampItem object1, StampItem object2
    ) {
        object1.setPosition(new PointF(object2.getPosition().x, object2.getPosition().y));
        if (object1 instanceof StampText && object2 instanceof StampText) {
            StampText t1 = (StampText) object1;
            StampText t2 = (StampText) object2;
            t1.color = t2.color;
            t1.radius = t2.radius;
            t1.textSize = t2.textSize;
            t1.letterSpacing = t2.letterSpacing;
            t1.shadow = t2.shadow;
            t1.rotation = t2.rotation;
            // The text layout is rebuilt because size, spacing or radius may have changed.
            StampText.updateLayout(t1);
        } else if (object1 instanceof CircleStampItem && object2 instanceof CircleStampItem) {
            CircleStampItem c1 = (CircleStampItem) object1;
            CircleStampItem c2 = (CircleStampItem) object2;
            // A source colour equal to -16777216 is not copied, and the target keeps its own
            // colour. Rectangles and polygons below follow the same rule.
            int color = c2.color;
            if (color != -16777216) {
                c1.color = color;
            }
            c1.strokeColor = c2.strokeColor;
            c1.radius = c2.radius;
            c1.strokeWidth = c2.strokeWidth;
            c1.shadow = c2.shadow;
            c1.isOval = c2.isOval;
            c1.dashLength = c2.dashLength;
        } else if (object1 instanceof ImageStampItem && object2 instanceof ImageStampItem) {
            ImageStampItem i1 = (ImageStampItem) object1;
            // For images the test is on the target: the source colour is copied only while the
            // target's colour differs from -16777216.
            if (i1.color != -16777216) {
                i1.color = ((ImageStampItem) object2).color;
            }
            i1.height =   ((ImageStampItem) object2).height;
            i1.width = ((ImageStampItem) object2).width;
            i1.rotation = ((ImageStampItem) object2).rotation;
            i1.shadow = ((ImageStampItem) object2).shadow;
            i1.rotation = ((ImageStampItem) object2).rotation;
        } else if (object1 instanceof StampRectangle && object2 instanceof StampRectangle) {
            // Rectangles keep their state behind accessors, so the copy goes through setters;
            // setRotation receives the value of getAngle.
            if (((StampRectangle) object2).getColor() != -16777216) {
                ((StampRectangle) object1).setColor(((StampRectangle) object2).getColor());

            }
            ((StampRectangle) object1).setStrokeColor(((StampRectangle) object2).getStrokeColor());
            ((StampRectangle) object1).setStrokeWidth(((StampRectangle) object2).getStrokeWidth());
            ((StampRectangle) object1).setHeight(((StampRectangle) object2).getHeight());
            ((StampRectangle) object1).setWidth(((StampRectangle) object2).getWidth());
            ((StampRectangle) object1).setRotation(((StampRectangle) object2).getAngle());
            ((StampRectangle) object1).setShadow(((StampRectangle) object2).getShadow());
            ((StampRectangle) object1).setRotation(((StampRectangle) object2).getAngle());
            ((StampRectangle) object1).setCorner(((StampRectangle) object2).getCorner());
        } else if (object1 instanceof StampPolygon && object2 instanceof StampPolygon) {
            StampPolygon p1 = (StampPolygon) object1;
            StampPolygon p2 = (StampPolygon) object2;
            int color = p2.color;
            if (color != -16777216) {
                p1.color = color;
            }
            p1.strokeColor = p2.strokeColor;
            p1.radius = p2.radius;
            p1.sides = p2.sides;
            p1.strokeWidth = p2.strokeWidth;
            p1.strokeColor = p2.strokeColor;
            p1.shadow = p2.shadow;
            p1.innerRadius = p2.innerRadius;
            p1.rotation = p2.rotation;
        }
    }
    public final void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * Replaces the LiveData object itself. Observers attached to the old object stay on it and do
     * not see later values.
     */
    public final void setDrawing(MutableLiveData<Boolean> mutableLiveData) {
        this.drawing = mutableLiveData;
    }

    public final void setGrid(MutableLiveData<Boolean> mutableLiveData) {
        this.grid = mutableLiveData;
    }


    /**
     * Changes the selected circle only. With another type selected, nothing changes but the view
     * still redraws; with no selection, nothing happens.
     */
    public final void setIsCircleFilled(boolean z) {
        Integer selectedStampIndex1 = this.selectedStampIndex;
        if (selectedStampIndex1 != null) {
            int intValue = selectedStampIndex1.intValue();
            Object circleStampItem = this.stampsToDraw.get(intValue);
            if (!(circleStampItem instanceof CircleStampItem)) {
                circleStampItem = null;
            }
            CircleStampItem circleStampItem2 = (CircleStampItem) circleStampItem;
            if (circleStampItem2 != null) {
                circleStampItem2.filled = z;
            }
            invalidate();
        }
    }

    /**
     * Same rules. The flag turns on the dash effect that drawStamps builds from dashLength and
     * dashGap.
     */
    public final void setIsCircleStokeDotted(boolean z) {
        Integer selectedStampIndex1 = this.selectedStampIndex;
        if (selectedStampIndex1 != null) {
            int intValue = selectedStampIndex1.intValue();
            Object circleStampItem = this.stampsToDraw.get(intValue);
            if (!(circleStampItem instanceof CircleStampItem)) {
                circleStampItem = null;
            }
            CircleStampItem circleStampItem2 = (CircleStampItem) circleStampItem;
            if (circleStampItem2 != null) {
                circleStampItem2.dashed = z;
            }
            invalidate();
        }
    }

    public final void setIstexture(MutableLiveData<Boolean> mutableLiveData) {
        this.texture = mutableLiveData;
    }

    /**
     * Each ACTION_DOWN sets this back to false, so a value set here lasts only until the next
     * press.
     */
    public final void setItemaligncenter(boolean z) {
        this.itemAlignCenter = z;
    }

    public final void setOnStampSelectedListener(OnStampSelectedListener object) {
        this.onStampSelectedListener = object;
    }


    /**
     * No range check. The value must be null or a valid position, since drawStamps compares it and
     * the touch code passes it to get.
     */
    public final void setSelectedStampIndex(Integer num) {
        this.selectedStampIndex = num;
    }
    public final void setSetZoomView(ZoomView zoomView1) {
        this.zoomView = zoomView1;
    }
    /**
     * Keeps a scaled copy of the given bitmap as the background, or null for a null, recycled or
     * empty bitmap. The fit is measured against the bitmap's own size, so the copy keeps that
     * size. For 400 by 200, the ratio is 2 and 400 / 2 = 200 is not above 200, so height stays 200
     * and width 400.
     */
    public final void setStamp(Bitmap bitmap) {
        Bitmap stampBitmap = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (!bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                float aspectRatio = ((float) bitmap.getWidth()) / bitmap.getHeight();
                if (width / aspectRatio <= height) {
                    height = (int) (width / aspectRatio);
                } else {
                    width = (int) (height * aspectRatio);
                }
                stampBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            this.stampBitmap = stampBitmap;
        } else {
            this.stampBitmap = null;
        }
        invalidate();
    }

    /**
     * Replaces the list without touching selectedStampIndex or the history lists; the index must
     * still fit the new list.
     */
    public final void setStampsToDraw(List<StampItem> list) {
        this.stampsToDraw = list;
    }

    public final void setStampsToDrawRedo(List<StampItem> list) {
        this.stampsToDrawRedo = list;
    }

    public final void setStampsToDrawUndo(List<StampItem> list) {
        this.stampsToDrawUndo = list;
    }

    /**
     * Stores arc on the selected text without rebuilding its layout, then redraws.
     */
    public final void setTextArc(float arc) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.arc = arc;
            }
            invalidate();
        }
    }

    /**
     * Sets the flag, updates the typeface of both paints from getStyle, and rebuilds the layout so
     * the straight-text Layout is measured in the new style. The redraw is requested even when the
     * selection is not text.
     */
    public final void setTextBold(boolean textBold) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.isBold = textBold;

                paintText.fillPaint.setTypeface(Typeface.create(paintText.font, paintText.getStyle()));
                paintText.strokePaint.setTypeface(Typeface.create(paintText.font, paintText.getStyle()));
                StampText.updateLayout(paintText);
            }
            this.invalidate();
        }

    }

    /**
     * Only the field changes; drawStamps sets the fill paint's colour from it on every draw.
     */
    public final void setTextColor(int textColor) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.color = textColor;
            }
            invalidate();
        }

    }

    /**
     * Checks for an empty list first and leaves the font change itself to StampText.setFont.
     */
    public final void setTextFont(Typeface font) {
        if (this.stampsToDraw.size() > 0) {
            Integer index = this.selectedStampIndex;
            if (index != null) {
                int i = index.intValue();
                StampItem stampItem = this.stampsToDraw.get(i);
                StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;

                if (paintText != null) {
                    paintText.setFont(font);
                }
                invalidate();
            }
        }
    }

    /**
     * Same steps as setTextBold, for the italic flag.
     */
    public final void setTextItalic(boolean textItalic) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText) stampItem : null;
            if (paintText != null) {
                paintText.isItalic = textItalic;
                paintText.fillPaint.setTypeface(Typeface.create(paintText.font, paintText.getStyle()));
                paintText.strokePaint.setTypeface(Typeface.create(paintText.font, paintText.getStyle()));
                StampText.updateLayout(paintText);
            }
            this.invalidate();
        }

    }

    /**
     * Sets the curve radius directly, without the layout rebuild that the style setters make.
     */
    public final void setTextRadius(float radius) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.radius = radius;
            }
            invalidate();
        }

    }

    /**
     * Goes through StampText.setTextSize rather than the field, unlike setTextRadius.
     */
    public final void setTextSize(float textSize) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.setTextSize(textSize);
            }
            invalidate();

        }

    }

    public final void setTextSpacing(float spacing) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.setLetterSpacing(spacing);
            }
            invalidate();
        }

    }

    /**
     * Sets the flag on the item and on both paints, then rebuilds the layout so the line shows in
     * straight text.
     */
    public final void setTextStrikeThrough(boolean strikeThrough) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.isStrikeThrough = strikeThrough;
                paintText.fillPaint.setStrikeThruText(strikeThrough);
                paintText.strokePaint.setStrikeThruText(strikeThrough);
                StampText.updateLayout(paintText);
            }
            invalidate();
        }

    }

    /**
     * The width goes through StampText.setStrokeWidth; drawStamps then decides from it whether the
     * stroke layout and stroke paint are used.
     */
    public final void setTextStroke(float width) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.setStrokeWidth(width);
            }
            invalidate();
        }

    }

    public final void setTextStrokeColor(int textStrokeColor) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.strokeColor = textStrokeColor;
            }
            invalidate();
        }
    }

    /**
     * Same steps as setTextStrikeThrough, for underlining.
     */
    public final void setTextUnderline(boolean textUnderline) {
        Integer index = this.selectedStampIndex;
        if (index != null) {
            int i = index.intValue();
            StampItem stampItem = this.stampsToDraw.get(i);
            StampText paintText = (stampItem instanceof StampText) ? (StampText)stampItem : null;
            if (paintText != null) {
                paintText.isUnderline = textUnderline;
                paintText.fillPaint.setUnderlineText(textUnderline);
                paintText.strokePaint.setUnderlineText(textUnderline);
                StampText.updateLayout(paintText);
            }
            invalidate();
        }
    }

    /**
     * Replaces every stamp with the given texts, drops the selection and empties both history
     * lists.
     */
    public final void setTexts(List<StampText> texts) {
        this.stampsToDraw.clear();
        this.stampsToDraw.addAll(texts);
        this.selectedStampIndex = null;
        this.stampsToDrawUndo.clear();
        this.stampsToDrawRedo.clear();
        this.invalidate();
    }

    public final void setV(Vibrator vibrator) {
        this.v = vibrator;
    }

    /**
     * Same effect as setV.
     */
    public final void setVibration(Vibrator v) {
        setV(v);
    }

    /**
     * Stores the font family name on the selected text only. No redraw is requested, and
     * stampsToDraw is checked for null and emptiness first.
     */
    public final void setTextFont(String fontPath) {
        Collection stamps = this.stampsToDraw;
        if (!(stamps == null || stamps.isEmpty())) {
            Integer index = this.selectedStampIndex;
            if (index != null) {
                int i = index.intValue();
                StampItem stampItem = this.stampsToDraw.get(i);
                StampText paintText;
                if (stampItem instanceof StampText) {
                    paintText = (StampText) stampItem;
                } else {
                    paintText = null;
                }
                if (paintText != null) {


                    paintText.fontFamilyName = fontPath;
                }
            }
        }
    }

    /**
     * Mirror of undo: pops from stampsToDrawRedo, pushes onto stampsToDrawUndo, then restores the
     * matching live item. If none matches, the entry is an item whose add was undone, and it is
     * drawn again. With an empty stampsToDrawRedo, nothing happens.
     */
    public final void redo() {
        if (this.stampsToDrawRedo.isEmpty()) {
            return;
        }

        StampItem stampItem = this.stampsToDrawRedo.remove(this.stampsToDrawRedo.size() - 1);
        this.stampsToDrawUndo.add(stampItem);

        int itemIndex = -1;
        int j =0;

        for (StampItem sampleItem : this.stampsToDraw) {
            if (sampleItem.id == stampItem.id) {
                itemIndex = j;
                break;
            }

            j++;
        }

        Log.e("TAG", "undo: findIndex 1" + stampItem.getName());
        Log.e("TAG", "undo: findIndex 1" + itemIndex);

        // A matching live item swaps state with the entry, as in undo. With no match, the entry
        // itself is appended at the end of the list, the top of the paint order; for an add that
        // undo removed, this brings the same object back.
        if (itemIndex != -1) {
            StampItem targetItem = this.stampsToDraw.get(itemIndex);
            StampItem copied = targetItem;
            StampItem current = (StampItem) targetItem.duplicate();
            copyStampState(copied, stampItem);
            copyStampState(stampItem, current);
            this.stampsToDraw.set(itemIndex, copied);
        } else {
            this.stampsToDraw.add(stampItem);
        }

        this.invalidate();
    }

    /**
     * Handles one pointer's press, drag and release, plus two-finger events. Only ACTION_DOWN
     * leaves the switch by break and reaches the code after it, which shows the zoom view, resets
     * itemAlignCenter and records gestureStart for the undo push on release. Every other action
     * returns from inside the switch.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            // A press is checked in order: the scale handle, the copy handle, then the delete,
            // edit and lock handles of the selected item, and finally every unlocked item from the
            // top down.
            case MotionEvent.ACTION_DOWN: {
                // Check the scale handle of the selected stamp
                if (selectedStampIndex != null) {
                    float touchX = event.getX();
                    float touchY = event.getY();

                    int i = selectedStampIndex;

                    // The index is checked against the list size before get.
                    if (i < this.stampsToDraw.size()) {
                        StampItem item = this.stampsToDraw.get(i);
                        float adjustedX;
                        float adjustedY;

                        // Straight text stores its handles in the text's unturned frame, so the
                        // touch is turned back first. Rounded text and the other types store
                        // theirs in screen coordinates.
                        if (item instanceof StampText) {
                            if (!((StampText) item).isRounded) {
                                Pair<Float, Float> rotated = rotatePointAroundCenter((StampText) item, touchX, touchY);
                                adjustedX = ((Number) rotated.getFirst()).floatValue();
                                adjustedY = ((Number) rotated.getSecond()).floatValue();
                            } else {
                                adjustedX = touchX;
                                adjustedY = touchY;
                            }
                        } else {
                            adjustedX = touchX;
                            adjustedY = touchY;
                        }
                        // The bounds are the rectangles stored by drawStamps the last time this
                        // item was drawn selected. resizing then makes ACTION_MOVE resize the item
                        // instead of moving it.
                        if (item.scaleBounds.contains(adjustedX, adjustedY)) {
                            // A press on the scale handle starts a resize and ends the press
                            // handling at once, so no other handle or item is tested.
                            resizing = true;
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            break;
                        }
                    }
                }

                // Check the copy handle of the selected stamp
                if (selectedStampIndex != null) {
                    float touchX = event.getX();
                    float touchY = event.getY();

                    if (selectedStampIndex < this.stampsToDraw.size()) {
                        StampItem item = this.stampsToDraw.get(selectedStampIndex);
                        float adjustedX, adjustedY;

                        if (item instanceof StampText) {
                            if (!((StampText) item).isRounded) {
                                Pair<Float, Float> rotated = rotatePointAroundCenter((StampText) item, touchX, touchY);
                                adjustedX = ((Number) rotated.getFirst()).floatValue();
                                adjustedY = ((Number) rotated.getSecond()).floatValue();
                            } else {
                                adjustedX = touchX;
                                adjustedY = touchY;
                            }
                        } else {
                            adjustedX = touchX;
                            adjustedY = touchY;
                        }

                        // Appends a clone of a selected circle, image, rectangle or polygon at the
                        // top of the list; a text is not copied here. The selection is not
                        // changed, and the press goes on to the checks below, so the same touch
                        // can still select an item.
                        if (item.copyBounds.contains(adjustedX, adjustedY)) {

                            StampItem stampItem1 = this.stampsToDraw.get(selectedStampIndex);

                            if (stampItem1 instanceof CircleStampItem) {
                                this.stampsToDraw.add((StampItem) ((CircleStampItem)stampItem1).clone());
                            } else if (stampItem1 instanceof ImageStampItem) {
                                this.stampsToDraw.add((StampItem) ((ImageStampItem)stampItem1).clone());
                            }
                            else if (stampItem1 instanceof StampRectangle){


                                this.stampsToDraw.add((StampItem) ((StampRectangle)stampItem1).clone());

                            }

                            else if (stampItem1 instanceof StampPolygon){
                                this.stampsToDraw.add((StampItem) ((StampPolygon)stampItem1).clone());

                            }

                            this.invalidate();

                        }
                    }
                }

                // Check delete, edit and lock handles
                float touchX = event.getX();
                float touchY = event.getY();
                Integer index = selectedStampIndex;

                if (index != null) {
                    int idx = index.intValue();
                    if (this.stampsToDraw.size() > idx) {
                        StampItem item = this.stampsToDraw.get(idx);


                        float adjX, adjY;
                        // Same rule as above: only straight text needs the touch turned into its
                        // own frame.
                        if (item instanceof StampText && !((StampText) item).isRounded) {
                            Pair<Float, Float> pair = rotatePointAroundCenter((StampText) item, touchX, touchY);
                            adjX = ((Number) pair.getFirst()).floatValue();
                            adjY = ((Number) pair.getSecond()).floatValue();
                        } else {
                            adjX = touchX;
                            adjY = touchY;
                        }

                        // handled stays true only when a delete, edit or lock rectangle took the
                        // press. The press then ends without the hit test, so the item under a
                        // handle is not selected as well.
                        boolean handled = true;
                        if (item instanceof StampText) {
                            // The listener is told before the removal, and the index is cleared
                            // after it, so selectedStampIndex never points at the removed
                            // position.
                            if (item.deleteBounds.contains(adjX, adjY)) {
                                if (onStampSelectedListener != null) {
                                    ((StampMakerActivity) onStampSelectedListener).clearSelection();
                                }
                                this.stampsToDraw.remove(idx);
                                selectedStampIndex = null;
                                invalidate();
                            } else if (item.editBounds.contains(adjX, adjY)) {
                                if (onStampSelectedListener != null) {
                                    ((StampMakerActivity) onStampSelectedListener).editTextStamp(idx);
                                }
                            } else if (item.lockBounds.contains(adjX, adjY)) {
                                // Locking also clears the selection through lockStamp; unlocking
                                // keeps it.
                                if (item.locked) unlockStamp(idx);
                                else lockStamp(idx);
                            } else {
                                handled = false;
                            }
                        } else if (item instanceof CircleStampItem) {
                            if (item.deleteBounds.contains(adjX, adjY)) {
                                if (onStampSelectedListener != null) {
                                    ((StampMakerActivity) onStampSelectedListener).clearSelection();
                                }
                                this.stampsToDraw.remove(idx);
                                selectedStampIndex = null; // Clear selection
                                invalidate();
                            } else if (item.lockBounds.contains(adjX, adjY)) {
                                if (item.locked) unlockStamp(idx);
                                else lockStamp(idx);
                            } else {
                                handled = false;
                            }
                        } else if (item instanceof StampRectangle) {
                            if (item.deleteBounds.contains(adjX, adjY)) {
                                if (onStampSelectedListener != null) {
                                    ((StampMakerActivity) onStampSelectedListener).clearSelection();
                                }
                                this.stampsToDraw.remove(idx);
                                selectedStampIndex = null; // Clear selection
                                invalidate();
                            } else if (item.lockBounds.contains(adjX, adjY)) {
                                if (item.locked) unlockStamp(idx);
                                else lockStamp(idx);
                            } else {
                                handled = false;
                            }
                        } else if (item instanceof ImageStampItem) {
                            if (item.deleteBounds.contains(adjX, adjY)) {
                                if (onStampSelectedListener != null) {
                                    ((StampMakerActivity) onStampSelectedListener).clearSelection();
                                }
                                this.stampsToDraw.remove(idx);
                                selectedStampIndex = null; // Clear selection
                                invalidate();
                            } else if (item.lockBounds.contains(adjX, adjY)) {
                                if (item.locked) unlockStamp(idx);
                                else lockStamp(idx);
                            } else {
                                handled = false;
                            }
                        } else if (item instanceof StampPolygon) {
                            if (item.deleteBounds.contains(adjX, adjY)) {
                                if (onStampSelectedListener != null) {
                                    ((StampMakerActivity) onStampSelectedListener).clearSelection();
                                }
                                this.stampsToDraw.remove(idx);
                                selectedStampIndex = null; // Clear selection
                                invalidate();
                            } else if (item.lockBounds.contains(adjX, adjY)) {
                                if (item.locked) unlockStamp(idx);
                                else lockStamp(idx);
                            } else {
                                handled = false;
                            }
                        } else {
                            handled = false;
                        }

                        if (handled) {
                            // Prepare drag tracking for the selected item
                            lastTouchX = event.getX();
                            lastTouchY = event.getY();
                            break;
                        }
                    }
                }

                // Hit-test the stamps from the top-most one down
                boolean hit = false;
                // Walks from the last item down, so the top-most item under the finger wins.
                // Locked items are skipped, and the walk stops at the first hit. Each hit selects
                // the item, turns drawing on, records the touch as the drag origin and tells the
                // listener.
                int i = stampsToDraw.size() - 1;
                if (i >= 0) {
                    do {
                        int next = i - 1;
                        StampItem item = this.stampsToDraw.get(i);

                        if (!item.locked) {

                            if (item instanceof StampText) {
                                StampText paintText = (StampText) item;
                                PointF pos = paintText.position;

                                if (paintText.isRounded) {
                                    // Check if tap is inside the text circle
                                    float dx = event.getX() - pos.x;
                                    float dy = event.getY() - pos.y;
                                    // A rounded text is hit within a circle of radius plus text
                                    // size plus 20 px around its position: radius 100 and size 50
                                    // accept touches up to 170 px away.
                                    if (Math.sqrt((dx * dx) + (dy * dy)) <= paintText.radius + paintText.textSize + 20) {
                                        selectedStampIndex= Integer.valueOf(i);
                                        drawing.setValue(Boolean.TRUE);
                                        lastTouchX = event.getX();
                                        lastTouchY = event.getY();
                                        if (onStampSelectedListener != null) ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                        invalidate();
                                        hit = true;
                                        break;
                                    }
                                }
                                else {

                                    // Check if tap is inside the text bounding rectangle with 20px padding so user can select the item
                                    int hitTestWidth = paintText.getExtent() + 2 * 20;
                                    int hitTestHeight = paintText.getDiameter() + 2 * 20;

                                    float touchX1 = event.getX();
                                    float touchY1 = event.getY();

                                    // The touch is turned into the text's frame so an axis-aligned
                                    // box test works for turned text. The box is the text box
                                    // padded by 20 px on each side, so 200 by 60 becomes 240 by
                                    // 100.
                                    Pair<Float, Float> rotated = rotatePointAroundCenter(paintText, touchX1, touchY1);
                                    float rotatedX = ((Number) rotated.getFirst()).floatValue();
                                    float rotatedY = ((Number) rotated.getSecond()).floatValue();

                                    float textX = pos.x;
                                    float textY = pos.y;

                                    float hitTestLeft = textX - hitTestWidth / 2;
                                    float hitTestTop = textY - hitTestHeight / 2;
                                    float hitTestRight = textX + hitTestWidth / 2;
                                    float hitTestBottom = textY + hitTestHeight / 2;

                                    if (rotatedX >= hitTestLeft && rotatedX <= hitTestRight &&
                                            rotatedY >= hitTestTop && rotatedY <= hitTestBottom) {
                                        selectedStampIndex = Integer.valueOf(i);
                                        drawing.setValue(Boolean.TRUE);
                                        lastTouchX = event.getX();
                                        lastTouchY = event.getY();
                                        if (onStampSelectedListener != null) ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                        invalidate();
                                        hit = true;
                                        break;
                                    }
                                }

                            } else if (item instanceof CircleStampItem) {
                                CircleStampItem circle = (CircleStampItem) item;
                                if (circle.isOval) {
                                    float centerX = circle.position.x;
                                    float centerY = circle.position.y;
                                    float a = circle.radius + 20; // horizontal radius with padding
                                    float b = (circle.radius / 2) + 20; // vertical radius with padding

                                    float dx = touchX - centerX;
                                    float dy = touchY - centerY;
                                    // The point is inside the ellipse when (dx/a)^2 + (dy/b)^2 is
                                    // at most 1. With radius 100, a = 120 and b = 70. A touch 100
                                    // px right of centre gives 0.69 and hits; one 80 px below
                                    // gives 1.31 and misses.
                                    float hitTestResult = (dx * dx) / (a * a) + (dy * dy) / (b * b);

                                    if (hitTestResult <= 1) {
                                        selectedStampIndex = Integer.valueOf(i);

                                        drawing.setValue(Boolean.TRUE);

                                        lastTouchX = event.getX();
                                        lastTouchY = event.getY();

                                        if (onStampSelectedListener != null) {
                                            ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                        }
                                        invalidate();
                                        hit = true;
                                        break;
                                    }
                                } else {
                                    float centerX = circle.position.x;
                                    float centerY = circle.position.y;
                                    float dx = touchX - centerX;
                                    float dy = touchY - centerY;
                                    double distance = Math.sqrt((dx * dx) + (dy * dy));
                                    // A round circle is hit within radius plus 20 px of its
                                    // centre.
                                    if (distance <= circle.radius + 20) {
                                        selectedStampIndex = Integer.valueOf(i);

                                        drawing.setValue(Boolean.TRUE);

                                        lastTouchX = event.getX();
                                        lastTouchY = event.getY();

                                        if (onStampSelectedListener != null) {
                                            ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                        }
                                        invalidate();
                                        hit = true;
                                        break;
                                    }
                                }

                            }  else if (item instanceof StampPolygon) {
                                StampPolygon polygon = (StampPolygon) item;
                                PointF center = polygon.position;
                                float cx = center.x;
                                float cy = center.y;
                                // Polygons are tested as a circle of radius plus 20 px, so touches
                                // between a polygon's edges and that circle also select it.
                                float radius = polygon.radius + 20;

                                float d = touchX - cx;
                                float e = touchY - cy;
                                double distance = Math.sqrt((d * d) + (e * e));
                                if (distance <= radius) {
                                    selectedStampIndex= Integer.valueOf(i);
                                    drawing.setValue(Boolean.TRUE);
                                    lastTouchX = event.getX();
                                    lastTouchY = event.getY();
                                    if (onStampSelectedListener != null) ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                    invalidate();
                                    hit = true;
                                    break;
                                }
                            }

                            else if (item instanceof StampRectangle) {
                                StampRectangle stampRectangle = (StampRectangle) item;



                                // Padded by 20 px on each side: a 200 by 100 rectangle accepts
                                // touches in a 240 by 140 box around its position.
                                float itemWidth = stampRectangle.getWidth() + 2 * 20;
                                float itemHeight = stampRectangle.getHeight() + 2 * 20;

                                float itemX = stampRectangle.getPosition().x;
                                float itemY = stampRectangle.getPosition().y;
                                // Negative angle turns the touch point into the rectangle's own
                                // axes, as the frame is drawn turned by getAngle.
                                float angleInRadians = (float) Math.toRadians(-stampRectangle.getAngle());


                                float itemLeft = itemX - itemWidth / 2;
                                float itemTop = itemY - itemHeight / 2;


                                // The padded left edge plus half the padded width gives the
                                // position back, so the turn below happens about the rectangle's
                                // centre.
                                float itemCenterX = itemLeft + itemWidth / 2;
                                float itemCenterY = itemTop + itemHeight / 2;


                                float deltaX = touchX - itemCenterX;
                                float deltaY = touchY - itemCenterY;

                                float rotatedX = (float) Math.cos(angleInRadians) * deltaX - (float) Math.sin(angleInRadians) * deltaY + itemCenterX;
                                float rotatedY = (float) Math.sin(angleInRadians) * deltaX + (float) Math.cos(angleInRadians) * deltaY + itemCenterY;

                                if (rotatedX >= itemLeft && rotatedX <= itemLeft + itemWidth &&
                                        rotatedY >= itemTop && rotatedY <= itemTop + itemHeight) {


                                    selectedStampIndex = i;



                                    drawing.setValue(true);


                                    lastTouchX = event.getX();
                                    lastTouchY = event.getY();
                                    if (onStampSelectedListener != null) {
                                        ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                    }

                                    // Redraw the view to reflect the selection
                                    invalidate();
                                    hit = true;
                                    break;
                                }
                            }
                             else if (item instanceof ImageStampItem) {
                                // Same test as for rectangles, using the image's width, height,
                                // position3 and rotation.
                                ImageStampItem selectedImage = (ImageStampItem) item;


                                float itemWidth = selectedImage.width + 2 * 20;
                                float itemHeight = selectedImage.height + 2 * 20;

                                float itemX = selectedImage.position3.x;
                                float itemY = selectedImage.position3.y;
                                float angleInRadians = (float) Math.toRadians(-selectedImage.rotation);


                                float itemLeft = itemX - itemWidth / 2;
                                float itemTop = itemY - itemHeight / 2;

                                float itemCenterX = itemLeft + itemWidth / 2;
                                float itemCenterY = itemTop + itemHeight / 2;

                                float deltaX = touchX - itemCenterX;
                                float deltaY = touchY - itemCenterY;

                                float rotatedX = (float) Math.cos(angleInRadians) * deltaX - (float) Math.sin(angleInRadians) * deltaY + itemCenterX;
                                float rotatedY = (float) Math.sin(angleInRadians) * deltaX + (float) Math.cos(angleInRadians) * deltaY + itemCenterY;

                                if (rotatedX >= itemLeft && rotatedX <= itemLeft + itemWidth &&
                                        rotatedY >= itemTop && rotatedY <= itemTop + itemHeight) {


                                    selectedStampIndex = i;

                                    drawing.setValue(true);


                                    lastTouchX = event.getX();
                                    lastTouchY = event.getY();

                                    if (onStampSelectedListener != null) {
                                        ((StampMakerActivity) onStampSelectedListener).updateToolsForSelection();
                                    }


                                    // Redraw the view to reflect the selection
                                    invalidate();
                                    hit = true;
                                    break;
                                }
                            }
                        }

                        i = next;

                    } while (i >= 0);
                }

                // A press that hits neither a handle nor an item clears the selection. The view
                // redraws, and the frame disappears.
                if (!hit) {
                    if (onStampSelectedListener != null) {
                        ((StampMakerActivity) onStampSelectedListener).clearSelection();
                    }

                    selectedStampIndex = null;
                    invalidate();
                }

                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Only a selected, unlocked item reacts. Any move on it sets gestureMoved, applied
                // or held back, so the release will push gestureStart onto the undo list.
                if (selectedStampIndex != null) {
                    Integer idx = selectedStampIndex;
                    if (idx != null) {
                        StampItem selectedItem = stampsToDraw.get(idx);
                        if (!selectedItem.locked) {
                            gestureMoved = true;
                            // Calculate the movement delta
                            float dx = event.getX() - lastTouchX;
                            float dy = event.getY() - lastTouchY;

                            // resizing is true only when the press began on scaleBounds.
                            if (resizing) {
                                // Turn the drag into the item's own axes
                                float itemAngle = selectedItem.getRotation();
                                double angle = Math.toRadians(itemAngle);
                                double cosAngle = Math.cos(angle);
                                double sinAngle = Math.sin(angle);

                                // The drag is turned by the item's rotation into its own axes: at
                                // rotation 90, a drag of (0, 10) gives rotatedDx = 10 and
                                // rotatedDy = 0.
                                float rotatedDx = (float) (dx * cosAngle + dy * sinAngle);
                                float rotatedDy = (float) (dx * (-sinAngle) + dy * cosAngle);

                                if (selectedItem instanceof StampText) {
                                    StampText paintText = (StampText) selectedItem;
                                    if (paintText.isRounded) {
                                        // Rounded text uses the raw delta, not the turned one. The
                                        // radius grows by the larger of |dx| and |dy| when either
                                        // is positive and shrinks by it otherwise, then is held at
                                        // 20 or more. A drag of (-4, 6) grows it by 6.
                                        if (dx > 0 || dy > 0) {
                                            paintText.radius = paintText.radius + Math.max(Math.abs(dx), Math.abs(dy));  // Increase radius when dragging out
                                        } else {
                                            paintText.radius = paintText.radius - Math.max(Math.abs(dx), Math.abs(dy));  // Decrease radius when dragging in
                                        }

                                        // Clamp the radius to prevent it from becoming too small
                                        paintText.radius = RangesKt.coerceAtLeast(paintText.radius, 20f);
                                    } else {

                                        // The font size moves by a tenth of the larger turned
                                        // component: a 30 px drag outward adds 3. setTextSize
                                        // receives the value held at 10 or more.
                                        float scaleFactor = 10.0f;

                                        float fontSize = paintText.textSize;
                                        if (rotatedDx > 0||rotatedDy > 0) {
                                            fontSize += Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))
                                                    / scaleFactor;  // Scaling down the effect

                                        }else {
                                            fontSize = fontSize - Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))
                                                    / scaleFactor;  // Scaling down the effect
                                        }
                                        paintText.textSize = fontSize;
                                        // Clamp the font size to avoid scaling too extreme
                                        fontSize = RangesKt.coerceAtLeast(fontSize, 10f);
                                        paintText.setTextSize(fontSize);  // Update the font size
                                    }
                                } else if (selectedItem instanceof CircleStampItem) {

                                    CircleStampItem circleItem = (CircleStampItem) selectedItem;

                                    float newRadius;

                                    // The radius grows or shrinks by the larger turned component,
                                    // is held between 3 and half the view width minus 40, then cut
                                    // to an int. On a 1080 px wide view the largest radius is 500.
                                    if (rotatedDx > 0||rotatedDy > 0) {
                                        newRadius =  circleItem.radius +Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy)) ;  // Increase radius when dragging out
                                    } else {
                                        newRadius = circleItem.radius - Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy));  // Decrease radius when dragging in
                                    }

                                    // Clamp the radius to prevent it from becoming too small or too large
                                    newRadius = RangesKt.coerceAtLeast(newRadius, 3f);
                                    circleItem.radius = (int) RangesKt.coerceAtMost(newRadius,getWidth()/2f-40);
                                }
                                else if (selectedItem instanceof StampPolygon) {

                                    StampPolygon stampPolygon = (StampPolygon) selectedItem;

                                    float newRadius;

                                    // The polygon radius follows the same rule and limits as a
                                    // circle's.
                                    if (rotatedDx > 0||rotatedDy > 0) {
                                        newRadius =  stampPolygon.radius +Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy)) ;  // Increase radius when dragging out
                                    } else {
                                        newRadius = stampPolygon.radius - Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy));  // Decrease radius when dragging in
                                    }

                                    // Clamp the radius to prevent it from becoming too small or too large
                                    newRadius = RangesKt.coerceAtLeast(newRadius, 3f);
                                    stampPolygon.radius = (int) RangesKt.coerceAtMost(newRadius,getWidth()/2f-40);
                                }
                                // Width and height change by the same amount, so the aspect ratio
                                // is not kept: 200 by 100 dragged outward by 10 becomes 210 by
                                // 110. Each is then held between 3 and the view size minus 40, and
                                // cut to an int.
                                if (selectedItem instanceof StampRectangle) {
                                    StampRectangle stampRectangle = (StampRectangle) selectedItem;

                                    // Scale the width and height of the rectangle based on dragging distance
                                    stampRectangle.setWidth(stampRectangle.getWidth() +
                                            (rotatedDx > 0 || rotatedDy > 0
                                                    ? Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))
                                                    : -Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))));

                                    stampRectangle.setHeight(stampRectangle.getHeight() +
                                            (rotatedDx > 0 || rotatedDy > 0
                                                    ? Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))
                                                    : -Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))));

                                    // Clamp the width and height to avoid going too small
                                    stampRectangle.setWidth((int) RangesKt.coerceAtMost(RangesKt.coerceAtLeast(stampRectangle.getWidth(), 3f), getWidth() - 40));

                                    stampRectangle.setHeight((int) RangesKt.coerceAtMost(RangesKt.coerceAtLeast(stampRectangle.getHeight(), 3f), getHeight() - 40));
                                }
                                // Images follow the same rule as rectangles, applied to their
                                // width and height fields.
                                if (selectedItem instanceof ImageStampItem) {
                                    ImageStampItem imageStampItem = (ImageStampItem) selectedItem;

                                    // Scale the width and height of the image based on dragging distance
                                    imageStampItem.width = imageStampItem.width +
                                            (rotatedDx > 0 || rotatedDy > 0
                                                    ? Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))
                                                    : -Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy)));

                                    imageStampItem.height = imageStampItem.height +
                                            (rotatedDx > 0 || rotatedDy > 0
                                                    ? Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy))
                                                    : -Math.max(Math.abs(rotatedDx), Math.abs(rotatedDy)));

                                    // Clamp the width and height to avoid going too small
                                    imageStampItem.width = (int) RangesKt.coerceAtMost(RangesKt.coerceAtLeast(imageStampItem.width, 3f), getWidth() - 40);
                                    imageStampItem.height = (int) RangesKt.coerceAtMost(RangesKt.coerceAtLeast(imageStampItem.height, 3f), getHeight() - 40);
                                }

                                // The origin moves only after a resize is applied, so the next
                                // move is measured from here.
                                lastTouchX = event.getX();
                                lastTouchY = event.getY();
                                invalidate();
                            } else {
                                Log.e("TAG", "handleActionMove: " + selectedItem.getPosition());
                                // Item sits exactly at the center and has not been released from it yet
                                if ((int) selectedItem.getPosition().x==  (int) (getWidth() / 2f) && (int) selectedItem.getPosition().y==  (int) (getHeight() / 2f) && !itemAlignCenter) {
                                    getV().vibrate(100);
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                        // Release the stamp from the center after a short pause
                                        itemAlignCenter = true;
                                    }, 200);


                                }  else {
                                    // The delta is added to the PointF that getPosition returns,
                                    // then the origin moves to this touch.
                                    selectedItem.getPosition().x+=dx;
                                    selectedItem.getPosition().y+=dy;
                                    Log.e("TAG", "handleActionMove: 12" + selectedItem.getPosition());
                                    lastTouchX = event.getX();
                                    lastTouchY = event.getY();
                                    invalidate();
                                }
                            }
                        }
                    }

                }

                // Every move, with or without a selection, shows zoomView and hands it the latest
                // cacheBitmap, with panX and panY set to the finger and zoom set to zoomViewScale.
                // This case returns at once, so the code after the switch does not run.
                if (zoomView != null) {
                    zoomView.setVisibility(View.VISIBLE);
                }

                if (zoomView != null) {
                    zoomView.bitmap = cacheBitmap;
                    zoomView.panX = event.getX();
                    zoomView.panY = event.getY();
                    zoomView.zoom = zoomViewScale;
                    zoomView.invalidate();
                }
                return true;
            }

            // A second finger only consumes the event here; the pinch itself reaches scaleDetector
            // at the top of the method.
            case MotionEvent.ACTION_POINTER_DOWN: {
                if (event.getPointerCount() == 2) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    float distance = (float) Math.sqrt((dx * dx) + (dy * dy));
                    Integer idx = selectedStampIndex;
                    if (idx != null) {
                        int i = idx.intValue();
                        StampItem item = stampsToDraw.get(i);
                        if (item instanceof StampText) {
                        } else if (item instanceof CircleStampItem) {

                        }
                        else if (item instanceof StampRectangle) {

                        }

                    }
                }
                return true;
            }

            // When one of two fingers lifts, the drag origin moves to the finger that stays. With
            // two pointers the other index is 1 minus the lifting one, so if pointer 0 lifts,
            // pointer 1's position is taken, and the next move does not jump by the gap between
            // the fingers.
            case MotionEvent.ACTION_POINTER_UP: {
                drawing.setValue(Boolean.FALSE);

                if (event.getPointerCount() == 2
                        && event.getPointerCount() > 1
                ) {
                    lastTouchX = event.getX(1 - event.getActionIndex());
                    lastTouchY = event.getY(1 - event.getActionIndex());
                }
                invalidate();
                return true;
            }

            case MotionEvent.ACTION_CANCEL: // a cancelled gesture ends as a release does
            case MotionEvent.ACTION_UP: {

                // A release after a move pushes the selected item as it was at the press onto
                // stampsToDrawUndo, so one undo takes the gesture back.
                drawing.setValue(Boolean.FALSE);
                // Cleared on every release, so the next press starts as a drag unless it lands on
                // scaleBounds again.
                resizing= false;
                Integer i = selectedStampIndex;

                // gestureStart is the duplicate made after the matching ACTION_DOWN. Its id is set
                // to the live item's id so undo can find that item.
                if (i != null && gestureMoved) {
                    StampItem selectedItem = this.stampsToDraw.get(i);

                    StampItem undoCopy = gestureStart;

                    if (undoCopy instanceof StampText) {

                        undoCopy.id = selectedItem.id;

                        stampsToDrawUndo.add(undoCopy);

                    } else {

                        undoCopy.id = selectedItem.id;

                        stampsToDrawUndo.add(undoCopy);
                    }
                    // A new change empties redo, so undone steps cannot be replayed over it.
                    stampsToDrawRedo.clear();
                }

                // The magnifier is hidden when the gesture ends; the next move shows it again.
                if (zoomView != null) {
                    zoomView.setVisibility(View.GONE);
                }
                invalidate();
                return true;
            }

            default:
                return super.onTouchEvent(event);
        }

        // Reached only from ACTION_DOWN. gestureStart is duplicated after the press handling, so
        // it holds the item this press selected as it was before any move; a press that selects
        // nothing leaves it null. itemAlignCenter and gestureMoved are reset, so each press starts
        // a fresh centre hold and a fresh undo decision.
        if (zoomView != null) {
            zoomView.setVisibility(View.VISIBLE);
        }

        itemAlignCenter = false;
        gestureStart = selectedStampIndex == null ? null : (StampItem) stampsToDraw.get(selectedStampIndex).duplicate();
        gestureMoved = false;
        return true;
    }
}
