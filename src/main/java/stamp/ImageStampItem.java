/*
 * A bitmap stamp layer holding its position, name, color, width, height, rotation, bitmap, alpha
 * and shadow, plus an anti-aliased Paint. It passes the position and name to StampItem with flag 4
 * and keeps its own copies, which getName, getPosition and setPosition use. clone and duplicate
 * rebuild through the eight-argument constructor with a renamed copy that shares the same Bitmap,
 * so each copy starts with a new default Shadow instead of this item's. equals and hashCode cover
 * every field except paint.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;


public final class ImageStampItem extends StampItem {
    public int color;
    public float height;
    public float alpha;

    public final String name3;

    public float width;

    public PointF position3;

    public final Bitmap bitmap;

    public float rotation;

    public Shadow shadow;

    public final Paint paint;

    public ImageStampItem(PointF position, String name, int color, float width, float height, float rotation, Bitmap bitmap, float alpha) {
        // Supplies a new default Shadow: black, with no offset and a zero radius.
        this(position, name, color, width, height, rotation, bitmap, alpha, new Shadow());
    }

    // Copy offset by 10 px, named "<name> copy 1" or with the copy number raised by one
    @Override
    public final ImageStampItem clone() {
        // Shifts the copy 10 px on both axes. Because the eight-argument constructor is used, the
        // copy's shadow starts at the defaults even if this item's shadow was edited.
        float f = 10;
        return new ImageStampItem(
                new PointF(position3.x + f, position3.y + f),
                kotlin.text.StringsKt.contains(this.name3, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name3, new String[]{"copy "}, false, 0))) != null ? (String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name3, new String[]{"copy "}, false, 0)) + "copy " + (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name3, new String[]{"copy "}, false, 0))) + 1) : this.name3 + " copy 1",
                this.color,
                this.width,
                this.height,
                this.rotation,
                this.bitmap,
                this.alpha);
    }

    @Override
    public int getDiameter() {
        // Uses only the width: width 150 and height 80 give 300.
        return (int) (2 * this.width);
    }

    @Override
    public float getRotation() {
        // Returns the stored angle, while the circle item always reports 0.
        return this.rotation;
    }

    @Override
    public Object duplicate() {
        // Renames the same way as clone but keeps the original position. The Bitmap object is
        // shared and the shadow is a fresh default one.
        return new ImageStampItem(
                new PointF(this.position3.x, this.position3.y),
                kotlin.text.StringsKt.contains(this.name3, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name3, new String[]{"copy "}, false, 0))) != null
                        ? ((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name3, new String[]{"copy "}, false, 0))) + "copy " + (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name3, new String[]{"copy "}, false, 0))) + 1)
                        : this.name3 + " copy 1",
                this.color,
                this.width,
                this.height,
                this.rotation,
                this.bitmap,
                this.alpha
        );
    }

    public ImageStampItem(PointF position, String name, int color, float width, float height, float rotation, Bitmap bitmap, float alpha, Shadow shadow) {
        // Flag 4 keeps the given position and name, and the base constructor assigns the next id.
        super(position, name, 4);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        this.position3 = position;
        this.name3     = name;
        this.color     = color;
        this.width     = width;
        this.height    = height;
        this.rotation  = rotation;
        this.bitmap    = bitmap;
        this.alpha     = alpha;
        this.shadow    = shadow;
        // A fresh Paint for each item, left out of equals, hashCode and toString.
        Paint paint    = new Paint();
        paint.setAntiAlias(true);
        this.paint     = paint;
    }

    @Override
    public String getName() {
        return this.name3;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageStampItem)) {
            return false;
        }
        ImageStampItem imageStampItem = (ImageStampItem) obj;
        if (!Intrinsics.areEqual(this.position3, imageStampItem.position3)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name3, imageStampItem.name3)) {
            return false;
        }
        if (this.color != imageStampItem.color) {
            return false;
        }
        if (Float.compare(this.width, imageStampItem.width) != 0) {
            return false;
        }
        if (Float.compare(this.height, imageStampItem.height) != 0) {
            return false;
        }
        if (Float.compare(this.rotation, imageStampItem.rotation) != 0) {
            return false;
        }
        // When both items hold the same Bitmap object, as copies from clone and duplicate do, this
        // check passes.
        if (!Intrinsics.areEqual(this.bitmap, imageStampItem.bitmap)) {
            return false;
        }

        if (Float.compare(this.alpha, imageStampItem.alpha) != 0) {
            return false;
        }
        // Shadow compares by identity, so a copy, which holds a new Shadow, never matches its
        // source here.
        if (!Intrinsics.areEqual(this.shadow, imageStampItem.shadow)) {
            return false;
        }
        return true;
    }

    @Override
    public PointF getPosition() {
        return this.position3;
    }

    @Override
    public int getExtent() {
        // Same width-only value as getDiameter.
        return (int) (2 * this.width);
    }

    public int hashCode() {
        // Combines the same fields as equals. The bitmap and shadow hashes join the 31 chain at
        // different points, and paint is left out.
        return this.shadow.hashCode() + ((this.bitmap.hashCode() + (((((this.position3.hashCode() * 31 + (this.name3 == null ? 0 : this.name3.hashCode())) * 31 + this.color) * 31 + Float.hashCode(this.width)) * 31 + Float.hashCode(this.height)) * 31 + Float.hashCode(this.rotation)) * 31) * 31 + Float.hashCode(this.alpha)) * 31;
    }

    @Override
    public void setPosition(PointF pointF) {
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.position3 = pointF;
    }

    public String toString() {
        return "StampImage(position=" + this.position3 + ", name=" + this.name3 + ", color=" + this.color + ", width=" + this.width + ", height=" + this.height + ", rotation=" + this.rotation + ", bitmap=" + this.bitmap + ", alpha=" + this.alpha + ", shadow=" + this.shadow + ")";
    }
}
