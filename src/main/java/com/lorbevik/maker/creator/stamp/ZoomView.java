/*
 * Custom view that draws a bitmap magnified by zoom around the point (panX, panY), with all three
 * set directly through public fields. onDraw works out how much of the bitmap fits in the view at
 * the current zoom, clamps that window to the bitmap's bounds, then scales the canvas and shifts
 * the bitmap so that the window's right and bottom edges line up with the view's edges. When
 * bitmap is null, nothing is drawn.
 */
package com.lorbevik.maker.creator.stamp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZoomView extends View {
    public Bitmap bitmap;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public float zoom = 2.0f;
    public float panX = 0;
    public float panY = 0;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RectF();
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStrokeWidth(5);

        if (bitmap == null) return;

        // Size of the bitmap area visible at the current zoom
        float drawWidth = getWidth() / zoom;
        float drawHeight = getHeight() / zoom;

        // Source rectangle within bitmap
        float left = Math.max(panX - drawWidth / 2, 0);
        float top = Math.max(panY - drawHeight / 2, 0);
        // Only right and bottom are used below; left and top matter only as the starting point for
        // these clamps.
        float right = Math.min(left + drawWidth, bitmap.getWidth());
        float bottom = Math.min(top + drawHeight, bitmap.getHeight());

        // Canvas scaling
        canvas.save();
        canvas.scale(zoom, zoom);

        // Offset measured back from the clamped right and bottom edges
        float canvasOffsetX = -(right - drawWidth);
        float canvasOffsetY = -(bottom - drawHeight);
        canvas.drawBitmap(bitmap, canvasOffsetX, canvasOffsetY, this.paint);
        canvas.restore();
    }
}
