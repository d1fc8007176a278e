/*
 * Runs a drawing pad View: touches are mapped through the inverse of transformMatrix into pad
 * coordinates and drawn into signatureBitmap, which onDraw paints under the same matrix above a
 * dashed frame, a baseline guide and a faint placeholder. Brush 1 is a pen that turns each
 * three-point window of touches into a quadratic curve drawn as dots whose width shrinks with
 * smoothed speed, and records the segments of each stroke as one list. Other brushes build a
 * smoothed Path committed on lift as a Path/Paint pair, and brush 9 is a tap eraser that removes
 * one history entry and replays the rest on top of replayBase. Two-finger events go only to the
 * scale detector, and one finger pans instead of drawing once the view is zoomed. Placed images
 * and restored pixels are kept in replayBase because no history entry holds them.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import listeners.ScaleListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.listeners.ResourceAttrIds;
import app.signature.BrushModel;
import app.signature.SavedState;
import app.signature.SignatureListener;
import app.signature.StrokeSegment;
import app.signature.TimedPoint;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class SignatureView extends View {

    @SuppressLint("ResourceType")
    public SignatureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.middlePoint = null;
        this.oldestPoint = null;
        this.signatureBitmap = null;
        this.bitmapCanvas = null;
        this.overlayCanvas = null;
        this.thumbnailBitmap = null;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.hasMoved = false;
        this.isScaling = false;
        this.brushType = 1;
        // The detector is fed only events with more than one pointer; see onTouchEvent.
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this, 2));
        this.undoHistory = new ArrayList();
        this.redoHistory = new ArrayList();
        this.currentStroke = new ArrayList();
        this.brushPaint = new Paint();
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        // Minimum move, on either axis and in pad units, before a non-pen path gets another curve
        // piece.
        this.touchSlop = 3.0f;
        this.isDrawing = Boolean.FALSE;
        this.showBaseline = true;
        this.showPlaceholder = true;
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        // Attribute indexes used below: 0 background color, 1 enabled, 2 pen color, 3 pen size,
        // each with a resource default.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ResourceAttrIds.panelAttrIds, 0, 0);

        try {
            this.backgroundColor = obtainStyledAttributes.getColor(0, context.getResources().getColor(2131100650));
            this.penColor = obtainStyledAttributes.getColor(2, context.getResources().getColor(2131099685));
            this.penSize = obtainStyledAttributes.getDimension(3, context.getResources().getDimension(2131166027));
            this.isEnabled = obtainStyledAttributes.getBoolean(1, true);
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            obtainStyledAttributes.recycle();
        }

        // Pen paint; drawSegment overwrites its stroke width for every dot, so penSize matters
        // only as the start width of each stroke.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.penPaint = paint;
        paint.setColor(this.penColor);
        this.penPaint.setStrokeWidth(this.penSize);
        this.penPaint.setAntiAlias(true);
        this.penPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.penPaint.setStrokeJoin(Paint.Join.ROUND);
        this.penPaint.setStrokeCap(Paint.Cap.ROUND);
        // Paint for blitting bitmaps; -16777216 is opaque black as an ARGB int.
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bitmapPaint = paint2;
        paint2.setAntiAlias(true);
        this.bitmapPaint.setStyle(Paint.Style.STROKE);
        this.bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        this.bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        this.bitmapPaint.setColor(-16777216);
    }

    /**
     * Inclusive 20-unit box on each axis around the point; for a point at (100,100), a touch at
     * (115,85) is near and one at (121,100) is not.
     */
    public static boolean isNear(TimedPoint timedPoint, float x, float y) {
        return Math.abs(timedPoint.x - x) <= 20.0f && Math.abs(timedPoint.y - y) <= 20.0f;
    }

    /**
     * Linear blend: fraction 0 gives start and 1 gives end, so interpolate(10, 30, 0.25) = 15.
     */
    public static float interpolate(float start, float end, float fraction) {
        return (end - start) * fraction + start;
    }

    /**
     * Averages the timestamps as well as the coordinates, so the midpoint has a time between its
     * two inputs.
     */
    public static TimedPoint midpoint(TimedPoint a, TimedPoint b) {
        return new TimedPoint((a.x + b.x) / 2.0f, (a.y + b.y) / 2.0f, (a.time + b.time) / 2);
    }

    /**
     * Does nothing before a pad canvas exists. Larger images are scaled down with their aspect
     * ratio kept, smaller ones are never scaled up, and the result is centred: on a 1000x500 pad a
     * 2000x500 image gets ratio min(0.5, 1) = 0.5, becomes 1000x250 and lands at left 0, top 125.
     */
    public final void drawBitmapCentered(Bitmap bitmap) {
        if (this.bitmapCanvas != null) {
            this.showBaseline = false;
            // The pad as it was before this image, for drawFittedBitmap.
            this.importBase = this.signatureBitmap.copy(Bitmap.Config.ARGB_8888, false);
            float canvasWidth = this.bitmapCanvas.getWidth();
            float canvasHeight = this.bitmapCanvas.getHeight();
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();
            // Scale the image down so it fits inside the canvas
            if (bitmapWidth > canvasWidth || bitmapHeight > canvasHeight) {
                float ratio = Math.min(canvasWidth / bitmapWidth, canvasHeight / bitmapHeight);
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmapWidth * ratio), (int) (bitmapHeight * ratio), true);
            }
            float left = (canvasWidth - bitmap.getWidth()) / 2.0f;
            float top = (canvasHeight - bitmap.getHeight()) / 2.0f;
            this.bitmapCanvas.drawBitmap(bitmap, left, top, this.bitmapPaint);
            // The image is in no history entry, so it also goes onto a new replayBase.
            Bitmap base = Bitmap.createBitmap(this.signatureBitmap.getWidth(), this.signatureBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas baseCanvas = new Canvas(base);
            // A null replayBase means replays started from a transparent pad, so the new base
            // holds only this image.
            if (this.replayBase != null) baseCanvas.drawBitmap(this.replayBase, 0, 0, null);
            baseCanvas.drawBitmap(bitmap, left, top, this.bitmapPaint);
            this.importReplayBase = this.replayBase;
            this.replayBase = base;
            invalidate();
        }
    }

    /**
     * Pad snapshot taken just before the last image placed by drawBitmapCentered; null until that
     * method has drawn once.
     */
    public Bitmap importBase;

    /**
     * The pixels that no history entry holds (placed images, restored pixels); every replay of
     * the history draws them first instead of starting blank. importReplayBase is replayBase as
     * it was before the last image, for drawFittedBitmap.
     */
    public Bitmap replayBase;
    public Bitmap importReplayBase;

    /**
     * Puts the image in place of the one drawBitmapCentered placed last: the pad goes back to
     * importBase, so the strokes drawn before that image stay and its pixels go.
     */
    public final void drawFittedBitmap(Bitmap bitmap) {
        // Reads importBase, so drawBitmapCentered must have placed an image first.
        this.signatureBitmap.eraseColor(Color.TRANSPARENT);
        this.bitmapCanvas.drawBitmap(this.importBase, 0, 0, null);
        // The old image leaves the replay base too; drawBitmapCentered then snapshots the pad
        // again, so repeated calls keep replacing the same image.
        this.replayBase = this.importReplayBase;
        drawBitmapCentered(bitmap);
    }

    /**
     * Only the width and height of the bounds matter. A zero or negative size leaves
     * signatureBitmap and bitmapCanvas null while thumbnailBitmap and overlayCanvas keep their
     * previous objects.
     */
    public final void resetBuffers(int left, int top, int right, int bottom) {
        this.signatureBitmap = null;
        this.bitmapCanvas = null;
        int width = right - left;
        if (width > 0 && (bottom - top) > 0) {
            this.signatureBitmap = Bitmap.createBitmap(width, bottom - top, Bitmap.Config.ARGB_8888);
            this.bitmapCanvas = new Canvas(this.signatureBitmap);
            // overlayCanvas draws into thumbnailBitmap, set below.
        }
        if (width > 0 && (bottom - top) > 0) {
            this.thumbnailBitmap = Bitmap.createBitmap(width, bottom - top, Bitmap.Config.ARGB_8888);
            this.overlayCanvas = new Canvas(this.thumbnailBitmap);
        }
    }

    /**
     * Closes a pen stroke: does nothing unless the pen is active and a stroke has started, then
     * draws one last segment to (x, y) that tapers from currentWidth to 0, which drawSegment
     * clamps to 1. It leaves velocity and currentWidth as they were.
     */
    public final void advanceStroke(float x, float y) {
        if (this.brushType != 1 || this.middlePoint == null) {
            return;
        }

        this.oldestPoint = this.middlePoint;
        this.middlePoint = this.latestPoint;
        this.latestPoint = new TimedPoint(x, y, System.currentTimeMillis());
        drawSegment(this.currentWidth, 0.0f, this.velocity);
        this.invalidate();
    }

    /**
     * All three window points are set to the touch point, so the first segment starts as a curve
     * of zero length at the touch point. Speed resets to 0 and width to penSize.
     */
    public final void startStroke(float x, float y) {
        this.middlePoint = null;
        this.oldestPoint = null;
        this.latestPoint = null;
        this.velocity = 0.0f;
        this.currentWidth = this.penSize;
        TimedPoint timedPoint = new TimedPoint(x, y, System.currentTimeMillis());
        this.latestPoint = timedPoint;
        this.middlePoint = timedPoint;
        this.oldestPoint = timedPoint;
        this.postInvalidate();
    }

    /**
     * Smoothed pen speed carried between move events; each move adds 0.8 of it to the new speed.
     */
    public float velocity;
    /**
     * Width at the end of the last pen segment, used as the start width of the next so adjacent
     * segments join without a jump.
     */
    public float currentWidth;

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public int getPenColor() {
        return this.penColor;
    }

    public float getPenSize() {
        return this.penSize;
    }

    /**
     * Returns null before layout or a restore has created the pad bitmap.
     */
    public Bitmap getSignatureBitmap() {
        Bitmap temp = this.signatureBitmap;
        if (temp != null) {
            return Bitmap.createScaledBitmap(temp, temp.getWidth(), this.signatureBitmap.getHeight(), true);
        }
        return null;
    }

    /**
     * 1 means unzoomed; any other value lets a one-finger move over 10 px start a pan.
     */
    public float scale = 1f;
    /**
     * Screen coordinates, not pad coordinates: the last down position or the last pan step.
     */
    public float downX = 0f, downY = 0f;
    /**
     * Set once a zoomed one-finger move passes 10 px; until the next down it blocks drawing and
     * stops the lift from committing or erasing.
     */
    public boolean hasMoved = false;
    /**
     * While true, a down starts no stroke and moves return at once.
     */
    public boolean isScaling = false;
    /**
     * Maps pad coordinates to the screen in onDraw; its inverse maps touches back into the pad.
     */
    public final Matrix transformMatrix = new Matrix();

    /**
     * The view bounds in parent coordinates, taken at each pen down; moves are offset by
     * getLeft/getTop before they are tested against it.
     */
    public Rect signableArea;

    /**
     * On every down this is cast to SignatureMakerActivity, so it must be one, set through
     * setListener, before the first touch.
     */
    public SignatureListener listener;

    /**
     * Value of BrushModel.brush: 1 is the segment pen, 9 the tap eraser, 7 and 8 draw live onto
     * the pad, and all other values draw on lift.
     */
    public int brushType = 1;
    public final Paint penPaint;
    public final Paint bitmapPaint;
    /**
     * Three-point window: latestPoint is the newest touch, middlePoint the curve's control point
     * and oldestPoint the one before it.
     */
    public TimedPoint latestPoint;
    public TimedPoint middlePoint;
    public TimedPoint oldestPoint;
    // Bitmaps
    public Bitmap signatureBitmap;
    public Canvas bitmapCanvas;
    public Canvas overlayCanvas;
    public Bitmap thumbnailBitmap;
    /**
     * True after a pen move leaves signableArea; further moves are ignored until the finger comes
     * back inside.
     */
    public boolean strokeOutOfBounds;
    /**
     * Non-pen path in progress in pad coordinates; reset after it is committed on lift.
     */
    public final Path currentPath = new Path();
    public int backgroundColor;
    public int penColor;
    public float penSize;
    public boolean isEnabled;

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (signatureBitmap == null) {
            resetBuffers(left, top, right, bottom);
        } else if (changed) {
            Bitmap oldBitmap = signatureBitmap;
            int originalWidth = right - left;
            int originalHeight = bottom - top;
            int newWidth = Math.max(originalWidth, oldBitmap.getWidth());
            int newHeight = Math.max(originalHeight, oldBitmap.getHeight());
            resetBuffers(0, 0, newWidth, newHeight);
            bitmapCanvas.drawBitmap(oldBitmap, 0, 0, null);
        }
    }

    /**
     * Draws a quadratic Bezier from the midpoint of oldest and middle to the midpoint of middle
     * and latest, with middlePoint as control, using two nested lerps per t. The step defaults to
     * 0.01 (100 dots); for speeds between 1.6 and 15 it is 0.0085 - 0.0005 * speed, so speed 5
     * gives 0.006, about 167 dots, and faster strokes get denser dots.
     */
    public final void drawSegment(float startWidth, float endWidth, float speed) {
        TimedPoint mid1 = midpoint(middlePoint, oldestPoint);
        TimedPoint mid2 = midpoint(latestPoint, middlePoint);
        TimedPoint control = middlePoint;

        // Without a pad canvas nothing is drawn and no segment is recorded.
        if (bitmapCanvas == null) return;

        float step = 0.01f;
        if (speed > 1.6f && speed < 15f) {
            step = 0.0085f - 0.0005f * speed;
        }

        for (float t = 0; t < 1.0f; t += step) {
            float x1 = interpolate(mid1.x, control.x, t);
            float y1 = interpolate(mid1.y, control.y, t);
            float x2 = interpolate(control.x, mid2.x, t);
            float y2 = interpolate(control.y, mid2.y, t);
            float x = interpolate(x1, x2, t);
            float y = interpolate(y1, y2, t);
            float width = interpolate(startWidth, endWidth, t);

            // The width floor of 1 keeps tapered or very fast strokes visible when the computed
            // width reaches 0 or goes negative.
            penPaint.setStrokeWidth(Math.max(width, 1.0f));
            bitmapCanvas.drawPoint(x, y, penPaint);
        }

        // Save stroke segment for undo/erase
        StrokeSegment segment = new StrokeSegment();
        segment.start = mid1;
        segment.control = control;
        segment.end = mid2;
        segment.startWidth = startWidth;
        segment.endWidth = endWidth;
        segment.speed = speed;
        currentStroke.add(segment);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Any touch hides the placeholder, even while input is disabled.
        showPlaceholder = false;
        if (!this.isEnabled) {
            return false;
        } else {
            ScaleGestureDetector scale = this.scaleDetector;
            // With two or more pointers the event goes only to the scale detector, and the result
            // says whether a scale gesture is running.
            if (motionEvent.getPointerCount() > 1) {
                scale.onTouchEvent(motionEvent);
                return scale.isInProgress();
            } else {
                float[] point = {motionEvent.getX(), motionEvent.getY()};
                // If transformMatrix cannot be inverted, invert leaves this new identity matrix
                // unchanged, so touches are used as they are. With a scale of 2 followed by a
                // translate of (100, 0), a touch at (300, 100) maps to pad (100, 50).
                Matrix inverse = new Matrix();
                transformMatrix.invert(inverse);
                inverse.mapPoints(point);

                float realX = point[0];
                float realY = point[1];
                int eventAction = motionEvent.getAction();
                // Down: a pen stroke or path begins unless a scale is in progress. Brush 9 records
                // no start point but still sets isDrawing, so a tap can erase on lift.
                if (eventAction == 0) {
                    // The pan below measures moves from here.
                    downX = motionEvent.getX();
                    downY = motionEvent.getY();
                    ((SignatureMakerActivity) listener).onSignatureTouched();
                    if (!isScaling) {
                        isDrawing = Boolean.TRUE;

                        if (brushType == 1) {
                            strokeOutOfBounds = false;
                            signableArea = new Rect(getLeft(), getTop(), getRight(), getBottom());
                            startStroke(realX, realY);
                        } else if(brushType != 9) {
                            currentPath.moveTo(realX, realY);
                            lastX = realX;
                            lastY = realY;
                        }

                        hasMoved = false;
                    }
                } else if (eventAction == 1 || eventAction == 3) {
                    if (!isScaling && !hasMoved && isDrawing) {
                        // Tap eraser, scanning oldest first. Paths are sampled every 20 units
                        // along their length with a strict 20-unit tolerance: for a path from
                        // (0,0) to (100,0), a tap at (50,15) hits the sample at 40. Pen strokes
                        // test only each segment's start, control and end with isNear.
                        if (brushType == 9) {
                            // Remove the first entry that passes near the touch point
                            boolean erased = false;
                            // The erased flag stops the outer loop, so one tap removes at most one
                            // entry, which moves to redoHistory.
                            for (int i = 0; i < undoHistory.size() && !erased; i++) {
                                Object entry = undoHistory.get(i);

                                if (entry instanceof Pair) {
                                    Path path = (Path) ((Pair<?, ?>) entry).first;
                                    PathMeasure pathMeasure = new PathMeasure(path, false);
                                    float[] pos = new float[2];
                                    for (float distance = 0; distance < pathMeasure.getLength(); distance += 20) {
                                        pathMeasure.getPosTan(distance, pos, null);
                                        if (Math.abs(pos[0] - realX) < 20 && Math.abs(pos[1] - realY) < 20) {
                                            redoHistory.add(undoHistory.remove(i));
                                            erased = true;
                                            break;
                                        }
                                    }
                                } else if (entry instanceof ArrayList) {
                                    @SuppressWarnings("unchecked")
                                    ArrayList<StrokeSegment> stroke = (ArrayList<StrokeSegment>) entry;

                                    for (StrokeSegment seg : stroke) {
                                        if (isNear(seg.start, realX, realY) || isNear(seg.control, realX, realY) || isNear(seg.end, realX, realY)) {
                                            redoHistory.add(undoHistory.remove(i));
                                            erased = true;
                                            break;
                                        }
                                    }
                                }
                            }

                            // Redraw canvas
                            if (erased) {
                                // Rebuilds the pad from scratch: clear it, draw replayBase so
                                // placed or restored pixels survive, then replay every remaining
                                // entry in order.
                                signatureBitmap.eraseColor(Color.TRANSPARENT);
                                bitmapCanvas = new Canvas(signatureBitmap);
                                if (replayBase != null) bitmapCanvas.drawBitmap(replayBase, 0, 0, null);
                                int penPaintColor = penPaint.getColor();
                                for (Object entry : undoHistory) {
                                    if (entry instanceof Pair) {
                                        Pair<?, ?> pair = (Pair<?, ?>) entry;
                                        bitmapCanvas.drawPath((Path) pair.first, (Paint) pair.second);
                                    } else if (entry instanceof ArrayList) {
                                        @SuppressWarnings("unchecked")
                                        ArrayList<StrokeSegment> stroke = (ArrayList<StrokeSegment>) entry;
                                        // Each pen stroke is replayed in the color stored for its
                                        // list. A stroke with no stored color uses the current pen
                                        // color, which is put back after the loop.
                                        Integer strokeColor = strokeColors.get(stroke);
                                        if (strokeColor != null) {
                                            penPaint.setColor(strokeColor);
                                        }
                                        for (StrokeSegment seg : stroke) {
                                            float step = seg.speed > 1.6f && seg.speed < 15f ? 0.0085f - 0.0005f * seg.speed : 0.01f;
                                            for (float t = 0; t < 1.0f; t += step) {
                                                float x1 = interpolate(seg.start.x, seg.control.x, t);
                                                float y1 = interpolate(seg.start.y, seg.control.y, t);
                                                float x2 = interpolate(seg.control.x, seg.end.x, t);
                                                float y2 = interpolate(seg.control.y, seg.end.y, t);
                                                float x = interpolate(x1, x2, t);
                                                float y = interpolate(y1, y2, t);
                                                float width = interpolate(seg.startWidth, seg.endWidth, t);
                                                penPaint.setStrokeWidth(Math.max(width, 1f));
                                                bitmapCanvas.drawPoint(x, y, penPaint);
                                            }
                                        }
                                    }
                                }
                                penPaint.setColor(penPaintColor);
                                invalidate();
                            }
                        } else if (brushType == 1) {
                            // Pen lift: one last tapering segment to the lift point, then the
                            // whole segment list becomes one undo entry with its color. A new list
                            // follows, so the next stroke does not add to the stored entry.
                            advanceStroke(realX, realY);
                            strokeColors.put(currentStroke, penPaint.getColor());
                            undoHistory.add(currentStroke);
                            currentStroke = new ArrayList<>();

                        } else {
                            // The stored Path is a copy because currentPath is reset below. The
                            // Paint is the brushPaint object itself; setBrushStyle makes a new
                            // Paint on each call, so stored pairs keep the paint they were drawn
                            // with.
                            undoHistory.add(new Pair<>(new Path(currentPath), brushPaint));
                            bitmapCanvas.drawPath(currentPath, brushPaint);
                            overlayCanvas.drawPath(currentPath, brushPaint);
                            currentPath.reset();
                            invalidate();
                        }

                        isDrawing = Boolean.FALSE;
                    }
                } else if (eventAction == 2) {
                    if (isScaling) {
                        return true;
                    }
                    // Offsets are measured in screen coordinates from the down point or from the
                    // last pan step.
                    float dx = motionEvent.getX() - downX;
                    float dy = motionEvent.getY() - downY;

                    // One finger pans only while zoomed; at scale 1 it draws.
                    if (!hasMoved && this.scale != 1f && (Math.abs(dx) > 10 || Math.abs(dy) > 10)) {
                        hasMoved = true;
                    }

                    // Each pan step moves the matrix by the offset since the previous event and
                    // then moves the anchor, so pans add up without drift. Down at (100,100) and a
                    // move to (115,100) at scale 1.5 translate by 15.
                    if (hasMoved && !scaleDetector.isInProgress()) {
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        transformMatrix.postTranslate(dx, dy);
                        invalidate();
                        return true;
                    }

                    if (isScaling) {
                        return true;
                    }

                    // Pen move: leaving signableArea draws one closing segment and ignores later
                    // moves until the finger comes back, which then starts a new window. Segments
                    // keep going into the same currentStroke, so both parts become one undo entry
                    // on lift.
                    if (brushType == 1) {
                        if (!hasMoved && !scaleDetector.isInProgress() && isDrawing) {
                            Log.e("SignatureView", "onTouchEvent: pen move event");
                            // Check if point is inside signableArea
                            if (!signableArea.contains(getLeft() + (int) realX, getTop() + (int) realY)) {
                                if (!strokeOutOfBounds) {
                                    strokeOutOfBounds = true;
                                    advanceStroke(realX, realY); // final point before cutting
                                }
                                return true;
                            }

                            // If we had violated bounds but now back, start a fresh stroke
                            if (strokeOutOfBounds) {
                                strokeOutOfBounds = false;
                                startStroke(realX, realY);
                                return true;
                            }

                            // Normal drawing inside bounds
                            if (middlePoint == null) return true;

                            // Shift the window before measuring, so the distance and time below
                            // are from the previous touch to this one.
                            oldestPoint = middlePoint;
                            middlePoint = latestPoint;
                            latestPoint = new TimedPoint(realX, realY, System.currentTimeMillis());

                            float dxMove = realX - middlePoint.x;
                            float dyMove = realY - middlePoint.y;
                            float distance = (float) Math.sqrt(Math.pow(dyMove, 2.0) + Math.pow(dxMove, 2.0));
                            float timeDelta = latestPoint.time - middlePoint.time;
                            // Speed is distance per millisecond times 0.2, with at least 1 ms
                            // elapsed: 10 units in 5 ms gives 0.4.
                            float speed = (distance / Math.max(timeDelta, 1f)) * 0.2f;

                            // Smoothed speed sets the width: with penSize 8, old velocity 1 and
                            // speed 0.4, the new velocity is 1.2 and the width 6.8, so fast
                            // strokes get thinner.
                            float newVelocity = 0.8f * velocity + speed;
                            float penSizeTemp = penSize - 1 * newVelocity;

                            drawSegment(currentWidth, penSizeTemp, newVelocity);

                            velocity = newVelocity;
                            currentWidth = penSizeTemp;
                            postInvalidate();
                            return true;
                        }
                    } else {
                        if (brushType == 9) return true; // the stroke eraser builds no path
                        if (isDrawing) {
                            float deltax = realX - lastX;
                            float deltay = realY - lastY;
                            // The last point is the control and the midpoint to the new point is
                            // the end: from (10,10) to (20,14) the path gets quadTo((10,10),
                            // (15,12)).
                            if (Math.abs(deltax) >= touchSlop || Math.abs(deltay) >= touchSlop) {
                                currentPath.quadTo(lastX, lastY, (realX + lastX) / 2.0f, (realY + lastY) / 2.0f);
                                lastX = realX;
                                lastY = realY;

                                // Brushes 7 and 8 clear pixels, so they are applied at once on
                                // every move; onDraw does not preview them.
                                if (brushType == 7 || brushType == 8) {
                                    bitmapCanvas.drawPath(currentPath, brushPaint);
                                    overlayCanvas.drawPath(currentPath, brushPaint); // Live effect
                                }

                                postInvalidate();
                            }


                            return true;
                        }
                    }
                } else if (eventAction == 5) {// Second Pointer touch
                    Log.e("SignatureView", "onTouchEvent:  Two Finger touched");
                } else if (eventAction == 6) {
                    Log.e("SignatureView", "onTouchEvent:  Two Finger touched Up");
                }

                // Events not handled above are still reported as consumed, so the gesture keeps
                // coming to this view.
                return true;
            }
        }
    }

    public float lastX = 0f, lastY = 0f;
    public final float touchSlop;

    @Override
    public final void onDraw(Canvas canvas) {
        // Frame, guide and strokes are all drawn under transformMatrix, so they zoom and pan
        // together; restoreToCount in finally undoes the concat even if drawing throws.
        int save = canvas.save();
        try {
            canvas.concat(this.transformMatrix);
            Paint paint = new Paint();
            int width = this.getWidth(), height = this.getHeight();

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0f);
            paint.setColor(Color.RED);
            DashPathEffect effect = new DashPathEffect(new float[]{20, 10}, 10);
            paint.setPathEffect(effect);

            // Dashed red rounded frame inset 2 px from the view edges.
            canvas.drawRoundRect(2, 2, width - 2, height - 2, 20, 20, paint);
            paint.setColor(Color.DKGRAY); // baseline color
            TextPaint textPaint = new TextPaint();

            float signatureBaseY = 0;
            if (showBaseline) {
                // The baseline sits at 60% of the height: a 500 px view puts it at y = 300, with
                // the X mark 30 px above it at the left.
                signatureBaseY = height - height / 2.5f;
                canvas.drawLine(40, signatureBaseY, width - 40, signatureBaseY, paint);
                paint.setColor(Color.DKGRAY); // baseline color
                textPaint.setTextSize(40);
                textPaint.setColor(Color.DKGRAY);
                float flightWidth = textPaint.measureText("X");

                canvas.drawText("X", 40 + flightWidth / 2f, signatureBaseY - 30, textPaint);
            }
            textPaint.setTextSize(120);
            textPaint.setColor(Color.GRAY);
            String sign = "Signature";
            float flightWidth = textPaint.measureText(sign);
            float cenx = ((float) width / 2) - (flightWidth / 2);
            // The faint "Signature" text is drawn only while both flags are set, centred
            // horizontally 30 px above the baseline.
            if (showPlaceholder && showBaseline) {
                textPaint.setAlpha(20);
                canvas.drawText(sign, cenx, signatureBaseY - 30, textPaint);
            }

            canvas.drawBitmap(this.signatureBitmap, 0, 0, this.bitmapPaint);

            // Preview the current path, except for brushes already drawn live onto the bitmap
            if (brushType != 1 && !currentPath.isEmpty() && brushType != 7 && brushType != 8) {
                canvas.drawPath(currentPath, brushPaint);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only the pad pixels are restored, not the history; setBitmap therefore makes them the
        // replay base.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setBitmap(savedState.bitmap);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bitmap bitmap = signatureBitmap;
        SavedState savedState = new SavedState(superState);
        // The saved state holds the pad bitmap object itself, not a copy.
        savedState.bitmap = bitmap;
        return savedState;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * A null bitmap is ignored. Otherwise the pad becomes a mutable copy and the old pad and
     * canvas are dropped, while thumbnailBitmap is not touched.
     */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.signatureBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.bitmapCanvas = new Canvas(this.signatureBitmap);
            // No history comes with these pixels, so replays must keep them.
            this.replayBase = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            postInvalidate();
        }
    }

    /**
     * brushType takes the raw value; the new Paint keeps earlier history entries' paints apart.
     * Pen settings (case 0) go to penPaint and penSize but leave the penColor field as it was.
     */
    public void setBrushStyle(BrushModel brushModel) {
        brushType = brushModel.brush;
        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setDither(true);
        brushPaint.setColor(brushModel.selectedColor);
        // Switches on the brush's ordinal (brush - 1), not on the raw brushType value.
        switch (brushModel.brush - 1) {
            case 0: // pen
                penPaint.setColor(brushModel.selectedColor);
                penPaint.setStrokeWidth(brushModel.brushSize);
                penSize = brushModel.brushSize;
                break;
            case 3:
                brushPaint.setColor(brushModel.selectedColor);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                break;
            case 2:
                brushPaint.setColor(brushModel.selectedColor);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                break;
            case 1:
                brushPaint.setColor(brushModel.selectedColor);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                break;
            case 4: // Shader and stroke brush
                brushPaint.setColor(brushModel.selectedColor);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                int color = brushModel.selectedColor;

                // Vertical gradient across the view's height at this call, from the color to the
                // color halfway to white: red (255,0,0) fades to (255,127,127).
                brushPaint.setShader(new LinearGradient(
                        0, 0, 0, getHeight(),
                        color,
                        Color.rgb(
                                Color.red(color) + (int) (0.5f * (255 - Color.red(color))),
                                Color.green(color) + (int) (0.5f * (255 - Color.green(color))),
                                Color.blue(color) + (int) (0.5f * (255 - Color.blue(color)))
                        ),
                        Shader.TileMode.CLAMP
                ));

                break;
            case 5:
                brushPaint.setColor(brushModel.selectedColor);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                break;
            // Cases 6 and 7 (brushes 7 and 8) are erasers: CLEAR makes every drawn pixel
            // transparent, with a stroke or a filled path.
            case 6: // Eraser
                brushPaint.setColor(Color.TRANSPARENT);
                // Set Xfermode to clear pixels at draw time
                brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                brushPaint.setAlpha(0);
                brushPaint.setAntiAlias(true);
                brushPaint.setDither(true);
                brushPaint.setStyle(Paint.Style.STROKE);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                brushPaint.setStrokeJoin(Paint.Join.ROUND);
                brushPaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            case 7: // Eraser
                brushPaint.setColor(Color.TRANSPARENT);
                // Set Xfermode to clear pixels at draw time
                brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                brushPaint.setAlpha(0);
                brushPaint.setAntiAlias(true);
                brushPaint.setDither(true);
                brushPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                brushPaint.setStrokeJoin(Paint.Join.ROUND);
                brushPaint.setStrokeCap(Paint.Cap.ROUND);
                break;
            // Case 9 (brush 10) is a soft brush: the blur radius is half the brush size, so size
            // 20 gives a radius of 10. Cases 8 and 9 share no code: case 8 (brush 9) reaches
            // default and keeps only the color set above.
            case 9:
                brushPaint = new Paint();
                brushPaint.setAntiAlias(true);
                brushPaint.setStyle(Paint.Style.STROKE);
                brushPaint.setStrokeCap(Paint.Cap.ROUND);
                brushPaint.setStrokeJoin(Paint.Join.ROUND);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                brushPaint.setColor(Color.WHITE);

                // Blur
                BlurMaskFilter blurFilter = new BlurMaskFilter(brushModel.brushSize / 2f, BlurMaskFilter.Blur.NORMAL);
                brushPaint.setMaskFilter(blurFilter);
                brushPaint.setColor(brushModel.selectedColor);
                brushPaint.setStrokeWidth(brushModel.brushSize);
                break;
            default:
                break;
        }

    }

    public void setEnableSignature(boolean z) {
        this.isEnabled = z;
    }

    public void setListener(SignatureListener signatureListener) {
        this.listener = signatureListener;
    }

    /**
     * The color applies to the next pen segments; already committed strokes keep the color saved
     * in strokeColors.
     */
    public void setPenColor(int i) {
        this.penColor = i;
        this.penPaint.setColor(i);
    }

    /**
     * Read by startStroke and by each move's width, so it takes effect at the next stroke.
     */
    public void setPenSize(float f) {
        this.penSize = f;
    }

    public final ScaleGestureDetector scaleDetector;

    /**
     * Entries in drawing order: a Path/Paint pair for a path brush or an ArrayList of
     * StrokeSegment for a pen stroke. The tap eraser replays them in this order.
     */
    public final ArrayList<Object> undoHistory;
    /**
     * Receives the entries the tap eraser removes.
     */
    public final ArrayList<Object> redoHistory;
    /**
     * Identity keys because ArrayList equality and hash depend on contents: two strokes with the
     * same segments would share one color, and a list whose contents change would be lost from a
     * hashed map.
     */
    public final Map<Object, Integer> strokeColors = new IdentityHashMap<>();
    public ArrayList<StrokeSegment> currentStroke = new ArrayList<>();

    public Paint brushPaint = new Paint();

    /**
     * A boxed Boolean, unboxed wherever it is tested.
     */
    public Boolean isDrawing = false;
    public boolean showBaseline = true;
    public boolean showPlaceholder = true;

}
