/*
 * Holds one circle or oval stamp as an immutable value that Gson maps to and from JSON, with each
 * JSON key fixed by @SerializedName so renaming a Java field leaves stored data readable. The
 * constructor copies thirteen values unchanged, and equals, hashCode and toString all cover the
 * same thirteen fields in declaration order. This keeps equal circles hashing alike in sets and
 * maps. Unlike the polygon and rectangle classes, it stores no type tag, so the JSON alone carries
 * nothing that names the shape.
 */
package com.lorbevik.maker.creator.stamp;

import kotlin.jvm.internal.Intrinsics;

import stamp.Shadow;

import com.google.gson.annotations.SerializedName;



import java.util.Map;

public final class SerializableStampCircle {
    /**
     * The map is stored and returned as the same instance, not a copy, so a caller that changes it
     * also changes this circle's equality and hash.
     */
    @SerializedName("position")
    private final Map<String, Float> position;
    @SerializedName("name")
    private final String name;
    @SerializedName("color")
    private final int color;
    @SerializedName("strokeColor")
    private final int strokeColor;
    @SerializedName("radius")
    private final float radius;
    @SerializedName("strokeWidth")
    private final float strokeWidth;
    /**
     * strokeDotted and strokeDottedSpace are kept, compared and hashed even when isStokeDotted is
     * false, so two circles that differ only in these values are unequal.
     */
    @SerializedName("strokeDotted")
    private final float strokeDotted;
    @SerializedName("strokeDottedSpace")
    private final float strokeDottedSpace;
    @SerializedName("isFilled")
    private final boolean isFilled;
    /**
     * The JSON key must stay "isStokeDotted" exactly to match data written with it; the polygon
     * and rectangle classes use "isStrokeDotted".
     */
    @SerializedName("isStokeDotted")
    private final boolean isStokeDotted;
    @SerializedName("alpha")
    private final float alpha;
    @SerializedName("shadow")
    private final Shadow shadow;
    @SerializedName("isOval")
    private final boolean isOval;

    /**
     * Only name and shadow are checked for null. hashCode treats a null position as hash 0.
     */
    public SerializableStampCircle(Map<String, Float> position, String name, int color, int strokeColor, float radius, float strokeWidth, float strokeDotted, float strokeDottedSpace, boolean isFilled, boolean isStokeDotted, float alpha, Shadow shadow, boolean isOval) {
        // Intrinsics.checkNotNullParameter throws with the parameter name in its message, so a
        // null name or shadow fails here before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        this.position = position;
        this.name = name;
        this.color = color;
        this.strokeColor = strokeColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.strokeDotted = strokeDotted;
        this.strokeDottedSpace = strokeDottedSpace;
        this.isFilled = isFilled;
        this.isStokeDotted = isStokeDotted;
        this.alpha = alpha;
        this.shadow = shadow;
        this.isOval = isOval;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final int getColor() {
        return this.color;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * The same map passed to the constructor comes back here, so edits through it show up in
     * equals, hashCode and toString.
     */
    public final Map<String, Float> getPosition() {
        return this.position;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final Shadow getShadow() {
        return this.shadow;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final float getStrokeDotted() {
        return this.strokeDotted;
    }

    public final float getStrokeDottedSpace() {
        return this.strokeDottedSpace;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final boolean isFilled() {
        return this.isFilled;
    }

    public final boolean isOval() {
        return this.isOval;
    }

    public final boolean isStokeDotted() {
        return this.isStokeDotted;
    }

    @Override
    public final int hashCode() {
        // 1231 / 1237 are the hash codes of true / false
        int result = (this.position == null ? 0 : this.position.hashCode()) * 31;
        // Fields fold in as result * 31 + fieldHash; with position null, name "a" (hash 97), color
        // 0 and strokeColor 0, result reaches 97 * 31 * 31 * 31 = 2,889,727 after this line.
        result = (((result + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.color) * 31 + this.strokeColor) * 31;
        // Float.hashCode uses floatToIntBits, so 1.0f adds 1065353216, and 0.0f and -0.0f hash
        // differently, the same split that Float.compare makes in equals.
        result = (result + Float.hashCode(this.radius)) * 31;
        result = (result + Float.hashCode(this.strokeWidth)) * 31;
        result = (result + Float.hashCode(this.strokeDotted)) * 31;
        result = (((result + Float.hashCode(this.strokeDottedSpace)) * 31 + (this.isFilled ? 1231 : 1237)) * 31 + (this.isStokeDotted ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.alpha)) * 31;
        // shadow is hashed without a null guard because the constructor rejects a null shadow;
        // isOval is the last term and is added without a further multiply by 31.
        return (this.shadow.hashCode() + result) * 31 + (this.isOval ? 1231 : 1237);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut: the same instance is equal to itself without comparing thirteen
        // fields.
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null, and since the class is final no subclass can
        // make equals asymmetric.
        if (!(obj instanceof SerializableStampCircle)) {
            return false;
        }
        SerializableStampCircle serializableStampCircle = (SerializableStampCircle) obj;
        // Floats go through Float.compare rather than ==, so NaN equals NaN and 0.0f differs from
        // -0.0f, matching hashCode; the chain stops at the first field that differs.
        return Intrinsics.areEqual(this.position, serializableStampCircle.position) && Intrinsics.areEqual(this.name, serializableStampCircle.name) && this.color == serializableStampCircle.color && this.strokeColor == serializableStampCircle.strokeColor && Float.compare(this.radius, serializableStampCircle.radius) == 0 && Float.compare(this.strokeWidth, serializableStampCircle.strokeWidth) == 0 && Float.compare(this.strokeDotted, serializableStampCircle.strokeDotted) == 0 && Float.compare(this.strokeDottedSpace, serializableStampCircle.strokeDottedSpace) == 0 && this.isFilled == serializableStampCircle.isFilled && this.isStokeDotted == serializableStampCircle.isStokeDotted && Float.compare(this.alpha, serializableStampCircle.alpha) == 0 && Intrinsics.areEqual(this.shadow, serializableStampCircle.shadow) && this.isOval == serializableStampCircle.isOval;
    }

    @Override
    public final String toString() {
        Map<String, Float> position = this.position;
        String name = this.name;
        int color = this.color;
        int strokeColor = this.strokeColor;
        float radius = this.radius;
        float strokeWidth = this.strokeWidth;
        float strokeDotted = this.strokeDotted;
        float strokeDottedSpace = this.strokeDottedSpace;
        boolean isFilled = this.isFilled;
        boolean isStokeDotted = this.isStokeDotted;
        float alpha = this.alpha;
        Shadow shadow = this.shadow;
        boolean isOval = this.isOval;
        // The output has the form SerializableStampCircle(position=..., name=..., ...), with
        // fields in declaration order; a null position prints as "null".
        StringBuilder sb = new StringBuilder("SerializableStampCircle(position=");
        sb.append(position);
        sb.append(", name=");
        sb.append(name);
        sb.append(", color=");
        sb.append(color);
        sb.append(", strokeColor=");
        sb.append(strokeColor);
        sb.append(", radius=");
        sb.append(radius);
        sb.append(", strokeWidth=");
        sb.append(strokeWidth);
        sb.append(", strokeDotted=");
        sb.append(strokeDotted);
        sb.append(", strokeDottedSpace=");
        sb.append(strokeDottedSpace);
        sb.append(", isFilled=");
        sb.append(isFilled);
        sb.append(", isStokeDotted=");
        sb.append(isStokeDotted);
        sb.append(", alpha=");
        sb.append(alpha);
        sb.append(", shadow=");
        sb.append(shadow);
        sb.append(", isOval=");
        sb.append(isOval);
        sb.append(")");
        return sb.toString();
    }
}
