/*
 * Models a polygon stamp as a value object. The constructor rejects null position, name, shadow or
 * context and builds an anti-aliased Paint. equals and hashCode cover every property field. clone
 * and duplicate produce renamed copies. The Paint belongs to each instance and takes no part in
 * equality, hashing or toString.
 */
package stamp;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;


import kotlin.jvm.internal.Intrinsics;

public final class StampPolygon extends StampItem {
    public final Context context;
    /**
     * Built in the constructor and owned by this instance; every copy made by clone or duplicate
     * gets a new Paint through the constructor.
     */
    public final Paint paint;
    /**
     * Replaced through setPosition, and equals and hashCode both read it, so moving an item
     * changes its hash; it must not move while it is a key in a hash-based collection.
     */
    public PointF position;

    public final String name;
    public int color;
    public int strokeColor;
    public float radius;
    public float strokeWidth;
    public int sides;
    public float innerRadius;
    public float strokeDotted;
    /**
     * The only property field declared final here, so it stays fixed for the object's life while
     * the other drawing values can be reassigned.
     */
    public final float strokeDottedSpace;
    public boolean filled;
    public boolean strokeDottedEnabled;
    public float alpha;
    public Shadow shadow;
    public float rotation;

    public StampPolygon(PointF position, String name, int color, int strokeColor, float radius,
            float strokeWidth, int sides, float innerRadius, float strokeDotted,
            float strokeDottedSpace, boolean isFilled, boolean isStokeDotted, float alpha,
            Shadow shadow, Context context, float rotation) {
        // The superclass receives the same position and name; this class also keeps them in its
        // own fields, which its overridden getters and setPosition read and write.
        super(position, name, 4);
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        Intrinsics.checkNotNullParameter(context, "context");
        this.position = position;
        this.name = name;
        this.color = color;
        this.strokeColor = strokeColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.sides = sides;
        this.innerRadius = innerRadius;
        this.strokeDotted = strokeDotted;
        this.strokeDottedSpace = strokeDottedSpace;
        this.filled = isFilled;
        this.strokeDottedEnabled = isStokeDotted;
        this.alpha = alpha;
        this.shadow = shadow;
        this.context = context;
        this.rotation = rotation;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
    }

    @Override
    public final int hashCode() {
        // Folds every field that equals compares, in the same order, with multiply-by-31 steps.
        // Float.hashCode separates floats exactly as Float.compare does, so equal objects hash
        // alike; 1231 and 1237 are the Boolean.hashCode values.
        int result = this.position.hashCode() * 31;
        result = (((result + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.color) * 31 + this.strokeColor) * 31;
        result = (result + Float.hashCode(this.radius)) * 31;
        result = ((result + Float.hashCode(this.strokeWidth)) * 31 + this.sides) * 31;
        result = (result + Float.hashCode(this.innerRadius)) * 31;
        result = (result + Float.hashCode(this.strokeDotted)) * 31;
        result = (((result + Float.hashCode(this.strokeDottedSpace)) * 31 + (this.filled ? 1231 : 1237)) * 31
                + (this.strokeDottedEnabled ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.alpha)) * 31;
        result = (this.shadow.hashCode() + result) * 31;
        result = (this.context.hashCode() + result) * 31;
        // floatToIntBits gives the same value as Float.hashCode, so rotation is hashed like the
        // other floats.
        return Float.floatToIntBits(this.rotation) + result;
    }

    @Override
    public final String toString() {
        PointF pointF = this.position;
        String str = this.name;
        int i = this.color;
        int i2 = this.strokeColor;
        float f = this.radius;
        float f2 = this.strokeWidth;
        int i3 = this.sides;
        float f3 = this.innerRadius;
        float f4 = this.strokeDotted;
        float f5 = this.strokeDottedSpace;
        boolean z = this.filled;
        boolean z2 = this.strokeDottedEnabled;
        float f6 = this.alpha;
        Shadow shadow = this.shadow;
        Context context = this.context;
        float f7 = this.rotation;
        // Some labels differ from the field names: the prefix reads StampPolyGon, innerRadius
        // prints as radius1, filled as isFilled and strokeDottedEnabled as isStokeDotted.
        StringBuilder sb = new StringBuilder("StampPolyGon(position=");
        sb.append(pointF);
        sb.append(", name=");
        sb.append(str);
        sb.append(", color=");
        sb.append(i);
        sb.append(", strokeColor=");
        sb.append(i2);
        sb.append(", radius=");
        sb.append(f);
        sb.append(", strokeWidth=");
        sb.append(f2);
        sb.append(", sides=");
        sb.append(i3);
        sb.append(", radius1=");
        sb.append(f3);
        sb.append(", strokeDotted=");
        sb.append(f4);
        sb.append(", strokeDottedSpace=");
        sb.append(f5);
        sb.append(", isFilled=");
        sb.append(z);
        sb.append(", isStokeDotted=");
        sb.append(z2);
        sb.append(", alpha=");
        sb.append(f6);
        sb.append(", shadow=");
        sb.append(shadow);
        sb.append(", context=");
        sb.append(context);
        sb.append(", rotation=");
        sb.append(f7);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public final int getDiameter() {
        // Both size getters report the full width across, twice the radius truncated toward zero:
        // radius 12.7 gives 25.4, which is returned as 25.
        return (int) (this.radius * 2);
    }

    @Override
    public final int getExtent() {
        return (int) (this.radius * 2);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final PointF getPosition() {
        return this.position;
    }

    @Override
    public final void setPosition(PointF pointF) {
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.position = pointF;
    }

    @Override
    public final StampPolygon clone() {
        float f = 10;
        PointF pointF = this.position;
        PointF pointF2 = new PointF(pointF.x + f, pointF.y + f);
        String str = this.name;
        // Integer.parseInt throws NumberFormatException when the string it receives is not a plain
        // decimal integer, so such a name gets " copy 1" appended instead, here and in duplicate().
        if (kotlin.text.StringsKt.contains(str, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) != null) {
            str = ((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) +
                    "copy " +
                    (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) + 1);
        } else {
            str = str.concat(" copy 1");
        }
        return new StampPolygon(pointF2, str, this.color, this.strokeColor, this.radius,
                this.strokeWidth, this.sides, this.innerRadius, this.strokeDotted,
                this.strokeDottedSpace, this.filled, this.strokeDottedEnabled, this.alpha,
                this.shadow, this.context, this.rotation);
    }

    @Override
    public final Object duplicate() {
        PointF pointF = this.position;
        PointF pointF2 = new PointF(pointF.x, pointF.y);
        String str = this.name;
        if (kotlin.text.StringsKt.contains(str, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) != null) {
            str = ((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) +
                    "copy " +
                    (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) + 1);
        } else {
            str = str.concat(" copy 1");
        }
        return new StampPolygon(pointF2, str, this.color, this.strokeColor, this.radius,
                this.strokeWidth, this.sides, this.innerRadius, this.strokeDotted,
                this.strokeDottedSpace, this.filled, this.strokeDottedEnabled, this.alpha,
                this.shadow, this.context, this.rotation);
    }

    @Override
    public final boolean equals(Object obj) {
        // Float fields go through Float.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which matches hashCode. The Context is compared as well, so two otherwise identical
        // items with different contexts are unequal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampPolygon)) {
            return false;
        }
        StampPolygon stampPolygon = (StampPolygon) obj;
        if (!Intrinsics.areEqual(this.position, stampPolygon.position) ||
                !Intrinsics.areEqual(this.name, stampPolygon.name) ||
                this.color != stampPolygon.color ||
                this.strokeColor != stampPolygon.strokeColor ||
                Float.compare(this.radius, stampPolygon.radius) != 0 ||
                Float.compare(this.strokeWidth, stampPolygon.strokeWidth) != 0 ||
                this.sides != stampPolygon.sides ||
                Float.compare(this.innerRadius, stampPolygon.innerRadius) != 0 ||
                Float.compare(this.strokeDotted, stampPolygon.strokeDotted) != 0 ||
                Float.compare(this.strokeDottedSpace, stampPolygon.strokeDottedSpace) != 0 ||
                this.filled != stampPolygon.filled ||
                this.strokeDottedEnabled != stampPolygon.strokeDottedEnabled ||
                Float.compare(this.alpha, stampPolygon.alpha) != 0 ||
                !Intrinsics.areEqual(this.shadow, stampPolygon.shadow) ||
                !Intrinsics.areEqual(this.context, stampPolygon.context) ||
                Float.compare(this.rotation, stampPolygon.rotation) != 0) {
            return false;
        }
        return true;
    }
}
