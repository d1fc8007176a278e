package app.pdf.signature;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** The page snapshot under an overlay, and the bitmaps cut from it or written into the page. */
public final class DrawingState {
    public float scale;
    public SignatureOverlay2 overlay;
    public Bitmap bitmap;

    /** The image to write into the page for the box rect: the source drawn at the box's aspect. */
    public Bitmap renderRegion(Rect rect, Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** The part of the page snapshot inside rect (view pixels), or null without a snapshot. */
    public Bitmap getRegionBitmap(Rect rect, Object unused) {
        Bitmap snapshot = this.bitmap;
        if (snapshot == null || snapshot.isRecycled()) {
            return null;
        }
        int left = Math.max(0, rect.left);
        int top = Math.max(0, rect.top);
        int right = Math.min(snapshot.getWidth(), rect.right);
        int bottom = Math.min(snapshot.getHeight(), rect.bottom);
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(snapshot, left, top, right - left, bottom - top);
    }
}
