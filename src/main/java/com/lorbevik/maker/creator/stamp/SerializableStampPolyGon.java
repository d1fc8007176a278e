/*
 * Holds one polygon stamp as an immutable value that Gson maps to and from JSON under the keys
 * named by @SerializedName. The constructor takes fifteen values and adds a sixteenth, type, fixed
 * to "StampPolyGon", so every polygon built in code carries the same tag under the JSON key
 * "type". equals, hashCode and toString cover all sixteen fields in declaration order, including
 * type, which has no getter and is read only by these methods and by serialization.
 */
package com.lorbevik.maker.creator.stamp;

import kotlin.jvm.internal.Intrinsics;

import stamp.Shadow;

import com.google.gson.annotations.SerializedName;



import java.util.Map;

public final class SerializableStampPolyGon {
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
     * sides is an int and is folded into hashCode directly, with no Float.hashCode step.
     */
    @SerializedName("sides")
    private final int sides;
    /**
     * radius and radius1 are separate floats; each is compared and hashed on its own, so swapping
     * their values gives an unequal polygon.
     */
    @SerializedName("radius1")
    private final float radius1;
    @SerializedName("strokeDotted")
    private final float strokeDotted;
    @SerializedName("strokeDottedSpace")
    private final float strokeDottedSpace;
    @SerializedName("isFilled")
    private final boolean isFilled;
    /**
     * The JSON key here is "isStrokeDotted", while the circle class uses "isStokeDotted"; data for
     * one class does not fill this flag in the other.
     */
    @SerializedName("isStrokeDotted")
    private final boolean isStrokeDotted;
    @SerializedName("alpha")
    private final float alpha;
    @SerializedName("shadow")
    private final Shadow shadow;
    @SerializedName("rotation")
    private final float rotation;
    /**
     * Not a constructor parameter; its value is set in the constructor and written out like any
     * other field.
     */
    @SerializedName("type")
    private final String type;

    /**
     * Only name and shadow are checked for null. hashCode treats a null position as hash 0.
     */
    public SerializableStampPolyGon(Map<String, Float> position, String name, int color, int strokeColor, float radius, float strokeWidth, int sides, float radius1, float strokeDotted, float strokeDottedSpace, boolean isFilled, boolean isStrokeDotted, float alpha, Shadow shadow, float rotation) {
        // Intrinsics.checkNotNullParameter throws with the parameter name in its message, so a
        // null name or shadow stops construction before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        this.position = position;
        this.name = name;
        this.color = color;
        this.strokeColor = strokeColor;
        this.radius = radius;
        this.strokeWidth = strokeWidth;
        this.sides = sides;
        this.radius1 = radius1;
        this.strokeDotted = strokeDotted;
        this.strokeDottedSpace = strokeDottedSpace;
        this.isFilled = isFilled;
        this.isStrokeDotted = isStrokeDotted;
        this.alpha = alpha;
        this.shadow = shadow;
        this.rotation = rotation;
        // Every polygon made through this constructor gets the same tag, so type alone never makes
        // two of them unequal.
        this.type = "StampPolyGon";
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
     * Returns the map given to the constructor, not a copy, so changes to it alter this polygon's
     * equality and hash.
     */
    public final Map<String, Float> getPosition() {
        return this.position;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final float getRadius1() {
        return this.radius1;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final Shadow getShadow() {
        return this.shadow;
    }

    public final int getSides() {
        return this.sides;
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

    public final boolean isStrokeDotted() {
        return this.isStrokeDotted;
    }

    @Override
    public final int hashCode() {
        // 1231 / 1237 are the hash codes of true / false
        int result = (this.position == null ? 0 : this.position.hashCode()) * 31;
        // Each field folds in as result * 31 + fieldHash in declaration order; with position null,
        // name "a" (hash 97), color 0 and strokeColor 0, result is 97 * 31 * 31 * 31 = 2,889,727
        // after this line.
        result = (((result + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.color) * 31 + this.strokeColor) * 31;
        // Float.hashCode is floatToIntBits, so a radius of 1.0f adds 1065353216, and 0.0f and
        // -0.0f give different hashes.
        result = (result + Float.hashCode(this.radius)) * 31;
        result = ((result + Float.hashCode(this.strokeWidth)) * 31 + this.sides) * 31;
        result = (result + Float.hashCode(this.radius1)) * 31;
        result = (result + Float.hashCode(this.strokeDotted)) * 31;
        result = (((result + Float.hashCode(this.strokeDottedSpace)) * 31 + (this.isFilled ? 1231 : 1237)) * 31 + (this.isStrokeDotted ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.alpha)) * 31;
        // shadow's hash is added with no null guard because the constructor rejects a null shadow.
        result = (this.shadow.hashCode() + result) * 31;
        result = (result + Float.hashCode(this.rotation)) * 31;
        // type is the final term and is added without a further multiply; its hash is the same for
        // every polygon built through the constructor.
        return this.type.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut: the same instance is equal to itself without checking sixteen
        // fields.
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null, and the final class keeps equals symmetric.
        if (!(obj instanceof SerializableStampPolyGon)) {
            return false;
        }
        SerializableStampPolyGon serializableStampPolyGon = (SerializableStampPolyGon) obj;
        // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, in line with
        // Float.hashCode; the chain stops at the first field that differs, and type is compared
        // last.
        return Intrinsics.areEqual(this.position, serializableStampPolyGon.position) && Intrinsics.areEqual(this.name, serializableStampPolyGon.name) && this.color == serializableStampPolyGon.color && this.strokeColor == serializableStampPolyGon.strokeColor && Float.compare(this.radius, serializableStampPolyGon.radius) == 0 && Float.compare(this.strokeWidth, serializableStampPolyGon.strokeWidth) == 0 && this.sides == serializableStampPolyGon.sides && Float.compare(this.radius1, serializableStampPolyGon.radius1) == 0 && Float.compare(this.strokeDotted, serializableStampPolyGon.strokeDotted) == 0 && Float.compare(this.strokeDottedSpace, serializableStampPolyGon.strokeDottedSpace) == 0 && this.isFilled == serializableStampPolyGon.isFilled && this.isStrokeDotted == serializableStampPolyGon.isStrokeDotted && Float.compare(this.alpha, serializableStampPolyGon.alpha) == 0 && Intrinsics.areEqual(this.shadow, serializableStampPolyGon.shadow) && Float.compare(this.rotation, serializableStampPolyGon.rotation) == 0 && Intrinsics.areEqual(this.type, serializableStampPolyGon.type);
    }

    @Override
    public final String toString() {
        Map<String, Float> position = this.position;
        String name = this.name;
        int color = this.color;
        int strokeColor = this.strokeColor;
        float radius = this.radius;
        float strokeWidth = this.strokeWidth;
        int sides = this.sides;
        float radius1 = this.radius1;
        float strokeDotted = this.strokeDotted;
        float strokeDottedSpace = this.strokeDottedSpace;
        boolean isFilled = this.isFilled;
        boolean isStrokeDotted = this.isStrokeDotted;
        float alpha = this.alpha;
        Shadow shadow = this.shadow;
        float rotation = this.rotation;
        String type = this.type;
        // Prints all sixteen fields in declaration order as SerializableStampPolyGon(position=...,
        // ..., type=StampPolyGon); a null position prints as "null".
        StringBuilder sb = new StringBuilder("SerializableStampPolyGon(position=");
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
        sb.append(", sides=");
        sb.append(sides);
        sb.append(", radius1=");
        sb.append(radius1);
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
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append(", type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }
}
