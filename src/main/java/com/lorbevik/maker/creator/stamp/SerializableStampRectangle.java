/*
 * Holds one rectangle stamp as an immutable value that Gson maps to and from JSON under the keys
 * named by @SerializedName. The constructor takes fifteen values and adds type, fixed to
 * "StampRectangle", so every rectangle built in code carries the same tag under the JSON key
 * "type". equals, hashCode and toString all cover the same sixteen fields in declaration order.
 * type has no getter and is read only by these three methods and by serialization.
 */
package com.lorbevik.maker.creator.stamp;

import kotlin.jvm.internal.Intrinsics;

import stamp.Shadow;

import com.google.gson.annotations.SerializedName;



import java.util.Map;

public final class SerializableStampRectangle {
    /**
     * Stored and returned as the same map instance, not a copy; changes made to it by a caller
     * alter this rectangle's equality and hash.
     */
    @SerializedName("position")
    private final Map<String, Float> position;
    @SerializedName("name")
    private final String name;
    @SerializedName("color")
    private final int color;
    @SerializedName("strokeColor")
    private final int strokeColor;
    /**
     * width, height, rotation, strokeWidth and corner are separate floats, each compared with
     * Float.compare and hashed with Float.hashCode on its own.
     */
    @SerializedName("width")
    private final float width;
    @SerializedName("height")
    private final float height;
    @SerializedName("rotation")
    private final float rotation;
    @SerializedName("strokeWidth")
    private final float strokeWidth;
    @SerializedName("corner")
    private final float corner;
    /**
     * strokeDotted and strokeDottedSpace are kept and compared even when isStrokeDotted is false,
     * so rectangles that differ only in them are unequal.
     */
    @SerializedName("strokeDotted")
    private final float strokeDotted;
    @SerializedName("strokeDottedSpace")
    private final float strokeDottedSpace;
    @SerializedName("isFilled")
    private final boolean isFilled;
    @SerializedName("isStrokeDotted")
    private final boolean isStrokeDotted;
    @SerializedName("alpha")
    private final float alpha;
    @SerializedName("shadow")
    private final Shadow shadow;
    /**
     * Not a constructor parameter; it is fixed in the constructor and serialized with the other
     * fields.
     */
    @SerializedName("type")
    private final String type;

    /**
     * Only name and shadow are checked for null. position may be null, and hashCode treats a null
     * position as 0.
     */
    public SerializableStampRectangle(Map<String, Float> position, String name, int color, int strokeColor, float width, float height, float rotation, float strokeWidth, float corner, float strokeDotted, float strokeDottedSpace, boolean isFilled, boolean isStrokeDotted, float alpha, Shadow shadow) {
        // Intrinsics.checkNotNullParameter throws with the parameter name in its message, so a
        // null name or shadow fails here before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        this.position = position;
        this.name = name;
        this.color = color;
        this.strokeColor = strokeColor;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.strokeWidth = strokeWidth;
        this.corner = corner;
        this.strokeDotted = strokeDotted;
        this.strokeDottedSpace = strokeDottedSpace;
        this.isFilled = isFilled;
        this.isStrokeDotted = isStrokeDotted;
        this.alpha = alpha;
        this.shadow = shadow;
        // Every rectangle made through this constructor carries the same tag, so type alone never
        // makes two of them unequal.
        this.type = "StampRectangle";
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final int getColor() {
        return this.color;
    }

    /**
     * corner is stored as given; no range is checked, so negative or very large values pass
     * through unchanged.
     */
    public final float getCorner() {
        return this.corner;
    }

    public final float getHeight() {
        return this.height;
    }

    public final String getName() {
        return this.name;
    }

    public final Map<String, Float> getPosition() {
        return this.position;
    }

    public final float getRotation() {
        return this.rotation;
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

    public final float getWidth() {
        return this.width;
    }

    public final boolean isFilled() {
        return this.isFilled;
    }

    public final boolean isStrokeDotted() {
        return this.isStrokeDotted;
    }

    @Override
    public final int hashCode() {
        // 1231 / 1237 are the hash codes of true / false
        int result = (this.position == null ? 0 : this.position.hashCode()) * 31;
        // Fields fold in as result * 31 + fieldHash; with position null, name "a" (hash 97), color
        // 0 and strokeColor 0, result is 97 * 31 * 31 * 31 = 2,889,727 here.
        result = (((result + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.color) * 31 + this.strokeColor) * 31;
        // Float.hashCode is floatToIntBits, so a width of 1.0f adds 1065353216, and 0.0f and -0.0f
        // hash differently.
        result = (result + Float.hashCode(this.width)) * 31;
        result = (result + Float.hashCode(this.height)) * 31;
        result = (result + Float.hashCode(this.rotation)) * 31;
        result = (result + Float.hashCode(this.strokeWidth)) * 31;
        result = (result + Float.hashCode(this.corner)) * 31;
        result = (result + Float.hashCode(this.strokeDotted)) * 31;
        result = (((result + Float.hashCode(this.strokeDottedSpace)) * 31 + (this.isFilled ? 1231 : 1237)) * 31 + (this.isStrokeDotted ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.alpha)) * 31;
        // shadow's hash is added with no null guard because the constructor rejects a null shadow.
        result = (this.shadow.hashCode() + result) * 31;
        // type is the last term, added without a further multiply; it hashes the same for every
        // rectangle built through the constructor.
        return this.type.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut: the same instance is equal to itself without comparing every field.
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null, and the final class keeps equals symmetric.
        if (!(obj instanceof SerializableStampRectangle)) {
            return false;
        }
        SerializableStampRectangle serializableStampRectangle = (SerializableStampRectangle) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching
        // hashCode; the chain stops at the first field that differs, and type is checked last.
        return Intrinsics.areEqual(this.position, serializableStampRectangle.position) && Intrinsics.areEqual(this.name, serializableStampRectangle.name) && this.color == serializableStampRectangle.color && this.strokeColor == serializableStampRectangle.strokeColor && Float.compare(this.width, serializableStampRectangle.width) == 0 && Float.compare(this.height, serializableStampRectangle.height) == 0 && Float.compare(this.rotation, serializableStampRectangle.rotation) == 0 && Float.compare(this.strokeWidth, serializableStampRectangle.strokeWidth) == 0 && Float.compare(this.corner, serializableStampRectangle.corner) == 0 && Float.compare(this.strokeDotted, serializableStampRectangle.strokeDotted) == 0 && Float.compare(this.strokeDottedSpace, serializableStampRectangle.strokeDottedSpace) == 0 && this.isFilled == serializableStampRectangle.isFilled && this.isStrokeDotted == serializableStampRectangle.isStrokeDotted && Float.compare(this.alpha, serializableStampRectangle.alpha) == 0 && Intrinsics.areEqual(this.shadow, serializableStampRectangle.shadow) && Intrinsics.areEqual(this.type, serializableStampRectangle.type);
    }

    @Override
    public final String toString() {
        Map<String, Float> position = this.position;
        String name = this.name;
        int color = this.color;
        int strokeColor = this.strokeColor;
        float width = this.width;
        float height = this.height;
        float rotation = this.rotation;
        float strokeWidth = this.strokeWidth;
        float corner = this.corner;
        float strokeDotted = this.strokeDotted;
        float strokeDottedSpace = this.strokeDottedSpace;
        boolean isFilled = this.isFilled;
        boolean isStrokeDotted = this.isStrokeDotted;
        float alpha = this.alpha;
        Shadow shadow = this.shadow;
        String type = this.type;
        // Prints all sixteen fields in declaration order as
        // SerializableStampRectangle(position=..., ..., type=StampRectangle); a null position
        // prints as "null".
        StringBuilder sb = new StringBuilder("SerializableStampRectangle(position=");
        sb.append(position);
        sb.append(", name=");
        sb.append(name);
        sb.append(", color=");
        sb.append(color);
        sb.append(", strokeColor=");
        sb.append(strokeColor);
        sb.append(", width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append(", strokeWidth=");
        sb.append(strokeWidth);
        sb.append(", corner=");
        sb.append(corner);
        sb.append(", strokeDotted=");
        sb.append(strokeDotted);
        sb.append(", strokeDottedSpace=");
        sb.append(strokeDottedSpace);
        sb.append(", isFilled=");
        sb.append(isFilled);
        sb.append(", isStrokeDotted=");
        sb.append(isStrokeDotted);
        sb.append(", alpha=");
        sb.append(alpha);
        sb.append(", shadow=");
        sb.append(shadow);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
