/*
 * A circle or oval stamp layer that keeps its own position, name, fill and stroke colors, radius,
 * dash pattern, alpha, shadow and oval flag next to the base StampItem state. The constructor
 * passes the position and name to StampItem with flag 4, so neither default applies, and then
 * stores them again in its own fields. getName, getPosition and setPosition use these own fields,
 * not the base ones. clone and duplicate rebuild through the constructor with a renamed copy, and
 * only clone shifts it. equals and hashCode cover every field except paint.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;


public final class CircleStampItem extends StampItem {
    public int color;
    public float radius;
    public Shadow shadow;
    public int strokeColor;
    public float strokeWidth;

    public PointF position;

    /**
     * Display name; clone and duplicate parse a trailing copy number from it.
     */
    public final String name2;

    public final float dashGap;

    public float dashLength;

    public final Context context;

    public float alpha;

    public boolean dashed;

    public boolean filled;

    public boolean isOval;

    public final Paint paint;

    // Copy offset by 10 px, named "<name> copy 1" or with the copy number raised by one
    @Override
    public final CircleStampItem clone() {
        // Example of the naming: "Star" becomes "Star copy 1", while "Star copy 2" splits on "copy
        // " into "Star " and "2" and becomes "Star copy 3".
        float f = 10;
        // When the text taken as the copy number is not a whole number, " copy 1" is appended
        // instead. The copy shares this item's Shadow object, so editing one shadow
        // changes both.
        return new CircleStampItem(
                new PointF(position.x + f, position.y + f),
                kotlin.text.StringsKt.contains(this.name2, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name2, new String[]{"copy "}, false, 0))) != null ? (String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name2, new String[]{"copy "}, false, 0)) + "copy " + (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name2, new String[]{"copy "}, false, 0))) + 1) : this.name2 + " copy 1",
                this.color,
                this.strokeColor,
                this.radius,
                this.strokeWidth,
                this.dashLength,
                this.dashGap,
                this.filled,
                this.dashed,
                this.alpha,
                this.shadow,
                this.isOval,
                this.context);
    }

    @Override
    public int getDiameter() {
        // Twice the radius, truncated to int: radius 12.7 gives 25. getExtent returns the same
        // value.
        return (int) (2 * this.radius);
    }

    @Override
    public Object duplicate() {
        // Same naming as clone, but it keeps the original position. It also shares the Shadow
        // object and uses the same check and parseInt on the copy number.
        return new CircleStampItem(
                new PointF(this.position.x, this.position.y),
                kotlin.text.StringsKt.contains(this.name2, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name2, new String[]{"copy "}, false, 0))) != null
                        ? ((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name2, new String[]{"copy "}, false, 0))) + "copy " + (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name2, new String[]{"copy "}, false, 0))) + 1)
                        : this.name2 + " copy 1",
                this.color,
                this.strokeColor,
                this.radius,
                this.strokeWidth,
                this.dashLength,
                this.dashGap,
                this.filled,
                this.dashed,
                this.alpha,
                this.shadow,
                this.isOval,
                this.context
        );
    }

    @Override
    public float getRotation() {
        // Circles keep no angle, so every call reports 0.
        return 0;
    }

    @Override
    public int getExtent() {
        // Same value as getDiameter: radius 40.0 gives 80.
        return (int) (2 * this.radius);
    }

    public CircleStampItem(PointF position, String name2, int color, int strokeColor, float radius, float strokeWidth, float dashLength, float dashGap, boolean filled, boolean dashed, float alpha, Shadow shadow, boolean isOval, Context context) {
        // Flag 4 sets neither default bit, so the base constructor's null checks reject a null
        // position or name, and the base constructor also takes the next id.
        super(position, name2, 4);
        Intrinsics.checkNotNullParameter(name2, "name");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        Intrinsics.checkNotNullParameter(context, "context");
        this.position = position;

        this.name2 = name2;

        this.color = color;

        this.strokeColor = strokeColor;

        this.radius = radius;

        this.strokeWidth = strokeWidth;

        this.dashLength = dashLength;

        this.dashGap = dashGap;

        this.filled = filled;

        this.dashed = dashed;

        this.alpha = alpha;

        this.shadow = shadow;

        this.isOval = isOval;

        this.context = context;

        // Each item gets its own anti-aliased Paint. Copies get a new one, and it is left out of
        // equals, hashCode and toString.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
    }

    @Override
    public String getName() {
        return this.name2;
    }

    /**
     * Compares field by field. Floats go through Float.compare, so NaN matches NaN and 0.0f
     * differs from -0.0f.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CircleStampItem)) {
            return false;
        }
        CircleStampItem circleStampItem = (CircleStampItem) obj;
        if (!Intrinsics.areEqual(this.position, circleStampItem.position)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name2, circleStampItem.name2)) {
            return false;
        }
        if (this.color != circleStampItem.color) {
            return false;
        }
        if (this.strokeColor != circleStampItem.strokeColor) {
            return false;
        }
        if (Float.compare(this.radius, circleStampItem.radius) != 0) {
            return false;
        }
        if (Float.compare(this.strokeWidth, circleStampItem.strokeWidth) != 0) {
            return false;
        }
        if (Float.compare(this.dashLength, circleStampItem.dashLength) != 0) {
            return false;
        }
        if (Float.compare(this.dashGap, circleStampItem.dashGap) != 0) {
            return false;
        }
        if (this.filled != circleStampItem.filled) {
            return false;
        }
        if (this.dashed != circleStampItem.dashed) {
            return false;
        }
        if (Float.compare(this.alpha, circleStampItem.alpha) != 0) {
            return false;
        }
        // Shadow has no equals of its own, so this check passes only when both items hold the same
        // Shadow object, as a clone and its source do.
        if (!Intrinsics.areEqual(this.shadow, circleStampItem.shadow)) {
            return false;
        }
        if (this.isOval != circleStampItem.isOval) {
            return false;
        }
        // The context is compared as well, so items built with different contexts never compare
        // equal.
        if (!Intrinsics.areEqual(this.context, circleStampItem.context)) {
            return false;
        }
        return true;
    }

    @Override
    public PointF getPosition() {
        return this.position;
    }

    public int hashCode() {
        // Folds the same fields as equals with the multiplier 31. Booleans count as 1231 or 1237,
        // and the context's hash is added last.
        return this.context.hashCode() + ((((((((((((this.position.hashCode() * 31 + (this.name2 == null ? 0 : this.name2.hashCode())) * 31 + this.color) * 31 + this.strokeColor) * 31 + Float.hashCode(this.radius)) * 31 + Float.hashCode(this.strokeWidth)) * 31 + Float.hashCode(this.dashLength)) * 31 + Float.hashCode(this.dashGap)) * 31 + (this.filled ? 1231 : 1237)) * 31 + (this.dashed ? 1231 : 1237)) * 31 + Float.hashCode(this.alpha)) * 31 + this.shadow.hashCode()) * 31 + (this.isOval ? 1231 : 1237)) * 31;
    }

    @Override
    public void setPosition(PointF pointF) {
        // Only this class's position changes. The base StampItem field keeps the value given to
        // the constructor.
        Intrinsics.checkNotNullParameter(pointF, "<set-?>");
        this.position = pointF;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: dashLength prints as strokeDotted, dashGap as
        // strokeDottedSpace and dashed as isStokeDotted.
        return "StampCircle(position=" + this.position + ", name=" + this.name2 + ", color=" + this.color + ", strokeColor=" + this.strokeColor + ", radius=" + this.radius + ", strokeWidth=" + this.strokeWidth + ", strokeDotted=" + this.dashLength + ", strokeDottedSpace=" + this.dashGap + ", isFilled=" + this.filled + ", isStokeDotted=" + this.dashed + ", alpha=" + this.alpha + ", shadow=" + this.shadow + ", isOval=" + this.isOval + ", context=" + this.context + ")";
    }
}
