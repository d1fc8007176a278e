package model;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** A rendered piece of a page: the bitmap, the page and its bounds as fractions of the page. */
public final class RenderedPart {
    public final int pageIndex;
    public final Bitmap bitmap;
    public final RectF bounds;
    public final float zoom;
    public final int cacheOrder;

    public RenderedPart(int pageIndex, Bitmap bitmap, RectF bounds, float zoom, int cacheOrder) {
        this.pageIndex = pageIndex;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.zoom = zoom;
        this.cacheOrder = cacheOrder;
    }
}
