/*
 * A view that draws a filled circle in color, ringed by a border in borderColor. Each setter
 * stores its value and calls invalidate, so the next onDraw repaints with it. onMeasure asks for a
 * 40dp square unless the parent's spec limits it. handleLongClick shows the colour as a toast, but
 * this view does not attach it to any listener.
 */
package com.lorbevik.maker.creator.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

/** A round colour swatch with a border; a long press shows the colour's hex value. */
public class ColorPanelView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.BLACK;
    private int borderColor = 0xFF6E6E6E;

    public ColorPanelView(Context context) {
        this(context, null);
    }

    public ColorPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The 2dp border is converted with the screen density, so a density-3 screen strokes 6px.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /** Shows the colour as #AARRGGBB. */
    public void handleLongClick() {
        // %08X prints all 32 bits with alpha first, so opaque red 0xFFF44336 shows as #FFF44336.
        Toast.makeText(getContext(), String.format("#%08X", color), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 40dp unless the spec is EXACTLY, or AT_MOST with a smaller limit.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        // The stroke is centred on the radius, so stopping one stroke width inside the edge keeps
        // it unclipped. For example, 120px wide with a 6px stroke gives radius 54, and the ring
        // reaches 57.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        fillPaint.setColor(color);
        borderPaint.setColor(borderColor);
        // The fill is drawn before the border so the ring sits on top of it.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, borderPaint);
    }
}
