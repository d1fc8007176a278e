package app.model;

import android.graphics.Bitmap;

/** What one watermark layer is drawn from: the canvas bitmap, the text and its look, or an image, and where. */
public final class WatermarkSettings {
    public Bitmap baseBitmap;
    public float textSize;
    public int textColor;
    public Alignment position;
    public String text;
    public Bitmap overlayBitmap;
    public int alpha;
    public float rotation;
    public int offsetX;
    public int offsetY;
}
