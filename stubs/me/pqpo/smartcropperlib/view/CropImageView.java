// Stands for SmartCropper's CropImageView (me.pqpo.smartcropperlib, JitPack only, not on Maven
// Central): an ImageView with a four-corner crop frame the user drags, cropped with a
// perspective transform. The real view also guesses the frame from the document's edges
// (native code); this one starts with the frame on the whole image.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private Point[] cropPoints;
    private Bitmap bitmap;
    private boolean dragLimit = true;
    private int dragging = -1;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setColor(Color.rgb(0, 150, 255));
        framePaint.setStrokeWidth(4f);
    }

    /** Shows the bitmap with the frame on the whole image. */
    public void setImageToCrop(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        setFullImgCrop();
    }

    public Bitmap getCurrentDisplayingBitmap() {
        return bitmap;
    }

    /** Keeps dragged corners inside the image when true. */
    public void setDragLimit(boolean dragLimit) {
        this.dragLimit = dragLimit;
    }

    /** Puts the four corners (top-left, top-right, bottom-right, bottom-left) on the image's corners. */
    public void setFullImgCrop() {
        if (bitmap == null) {
            cropPoints = null;
        } else {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            cropPoints = new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
        }
        invalidate();
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    /** Four corners, none missing. */
    public static boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point point : points) {
            if (point == null) {
                return false;
            }
        }
        return true;
    }

    /** Which side of the line through p1 and p2 the point lies on (sign), 0 on the line. */
    public static long pointSideLine(Point p1, Point p2, Point point) {
        return pointSideLine(p1, p2, point.x, point.y);
    }

    public static long pointSideLine(Point p1, Point p2, int x, int y) {
        return (long) (x - p1.x) * (p2.y - p1.y) - (long) (y - p1.y) * (p2.x - p1.x);
    }

    /** The framed quadrilateral straightened into a rectangle, or null without an image. */
    public Bitmap crop() {
        if (bitmap == null || !checkPoints(cropPoints)) {
            return null;
        }
        Point[] p = cropPoints;
        int width = (int) Math.max(Math.hypot(p[1].x - p[0].x, p[1].y - p[0].y), Math.hypot(p[2].x - p[3].x, p[2].y - p[3].y));
        int height = (int) Math.max(Math.hypot(p[3].x - p[0].x, p[3].y - p[0].y), Math.hypot(p[2].x - p[1].x, p[2].y - p[1].y));
        if (width <= 0 || height <= 0) {
            return null;
        }
        float[] src = {p[0].x, p[0].y, p[1].x, p[1].y, p[2].x, p[2].y, p[3].x, p[3].y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checkPoints(cropPoints)) {
            return;
        }
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[2 * i] = cropPoints[i].x;
            pts[2 * i + 1] = cropPoints[i].y;
        }
        getImageMatrix().mapPoints(pts);
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            canvas.drawLine(pts[2 * i], pts[2 * i + 1], pts[2 * j], pts[2 * j + 1], framePaint);
            canvas.drawCircle(pts[2 * i], pts[2 * i + 1], 16f, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!checkPoints(cropPoints)) {
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // The nearest corner within 48 px on screen is picked up.
                float[] scale = new float[9];
                getImageMatrix().getValues(scale);
                float reach = 48f / Math.max(scale[Matrix.MSCALE_X], 0.001f);
                dragging = -1;
                double best = reach;
                for (int i = 0; i < 4; i++) {
                    double d = Math.hypot(cropPoints[i].x - pt[0], cropPoints[i].y - pt[1]);
                    if (d <= best) {
                        best = d;
                        dragging = i;
                    }
                }
                return dragging >= 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    int x = (int) pt[0], y = (int) pt[1];
                    if (dragLimit && bitmap != null) {
                        x = Math.max(0, Math.min(bitmap.getWidth(), x));
                        y = Math.max(0, Math.min(bitmap.getHeight(), y));
                    }
                    cropPoints[dragging].set(x, y);
                    invalidate();
                }
                return true;
            default:
                dragging = -1;
                return true;
        }
    }
}
