/*
 * Immutable value object for one text stamp, whose JSON keys are fixed by the SerializedName
 * annotations. The constructor takes every field except type, which it always sets to "StampText",
 * the same tag that StampAdapter maps to StampText. The getters only return the stored values.
 * equals, hashCode and toString cover all twenty-one fields in the same order, as in a Kotlin data
 * class.
 */
package com.lorbevik.maker.creator.stamp;

import kotlin.jvm.internal.Intrinsics;

import stamp.Shadow;

import com.google.gson.annotations.SerializedName;



import java.util.Map;

public final class SerializableStampText {

    /**
     * Each JSON key comes from the annotation, not from the field name, so renaming a Java field
     * leaves the saved format unchanged, while changing an annotation value breaks reading older
     * saved data.
     */
    @SerializedName("text")
    private final String text;
    /**
     * The map is stored as passed, not copied, so it stays shared with the caller; its contents
     * take part in equals and hashCode through Map.equals and Map.hashCode.
     */
    @SerializedName("position")
    private final Map<String, Float> position;
    @SerializedName("color")
    private final int color;
    @SerializedName("size")
    private final float size;
    @SerializedName("isRounded")
    private final boolean isRounded;
    @SerializedName("rotation")
    private final float rotation;
    @SerializedName("radius")
    private final float radius;
    @SerializedName("arc")
    private final float arc;
    @SerializedName("spacing")
    private final float spacing;
    @SerializedName("isBold")
    private final boolean isBold;
    @SerializedName("isItalic")
    private final boolean isItalic;
    @SerializedName("isUnderline")
    private final boolean isUnderline;
    @SerializedName("isStrikeThrough")
    private final boolean isStrikeThrough;
    /**
     * Must be non-null for hashCode to work, because hashCode calls shadow.hashCode() directly.
     */
    @SerializedName("shadow")
    private final stamp.Shadow shadow;
    @SerializedName("strokeWidth")
    private final float strokeWidth;
    @SerializedName("strokeColor")
    private final int strokeColor;

    @SerializedName("fontFamilyName")
    private final String fontFamilyName;
    @SerializedName("fontStyle")
    private final int fontStyle;
    @SerializedName("alignment")
    private final String alignment;
    @SerializedName("isBottomCurve")
    private final boolean isBottomCurve;
    /**
     * This is the only field not taken from a constructor argument.
     */
    @SerializedName("type")
    private final String type;

    /**
     * Assigns each argument unchanged, with no validation. Because the position map is shared with
     * the caller, later changes to that map show through getPosition, equals and hashCode.
     */
    public SerializableStampText(String text, Map<String, Float> position, int color, float size, boolean isRounded, float rotation, float radius, float arc, float spacing, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikeThrough, stamp.Shadow shadow, float strokeWidth, int strokeColor, String fontFamilyName, int fontStyle, String alignment, boolean isBottomCurve) {
        this.text = text;
        this.position = position;
        this.color = color;
        this.size = size;
        this.isRounded = isRounded;
        this.rotation = rotation;
        this.radius = radius;
        this.arc = arc;
        this.spacing = spacing;
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isUnderline = isUnderline;
        this.isStrikeThrough = isStrikeThrough;
        this.shadow = shadow;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.fontFamilyName = fontFamilyName;
        this.fontStyle = fontStyle;
        this.alignment = alignment;
        this.isBottomCurve = isBottomCurve;
        this.type = "StampText";
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this object's equality and
     * hash.
     */
    public final Map<String, Float> getPosition() {
        return this.position;
    }

    public final int getColor() {
        return this.color;
    }

    public final float getSize() {
        return this.size;
    }

    public final boolean isRounded() {
        return this.isRounded;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final float getRadius() {
        return this.radius;
    }

    public final float getArc() {
        return this.arc;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final boolean isBold() {
        return this.isBold;
    }

    public final boolean isItalic() {
        return this.isItalic;
    }

    public final boolean isUnderline() {
        return this.isUnderline;
    }

    public final boolean isStrikeThrough() {
        return this.isStrikeThrough;
    }

    public final stamp.Shadow getShadow() {
        return this.shadow;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final int getStrokeColor() {
        return this.strokeColor;
    }

    public final String getFontFamilyName() {
        return this.fontFamilyName;
    }

    public final int getFontStyle() {
        return this.fontStyle;
    }

    public final String getAlignment() {
        return this.alignment;
    }

    public final boolean isBottomCurve() {
        return this.isBottomCurve;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        // text, shadow and type are dereferenced directly here, so any of them being null throws
        // NullPointerException; a null position hashes as 0.
        int result = this.text.hashCode() * 31;
        // Each step multiplies the running total by 31 and adds the next field's hash. Booleans
        // add 1231 for true or 1237 for false, which are Boolean.hashCode values. Floats use
        // Float.hashCode, which matches the Float.compare test in equals: 0.0f and -0.0f hash
        // differently and compare unequal, while NaN equals NaN.
        result = (((this.position == null ? 0 : this.position.hashCode()) + result) * 31 + this.color) * 31;
        result = ((result + Float.hashCode(this.size)) * 31 + (this.isRounded ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.rotation)) * 31;
        result = (result + Float.hashCode(this.radius)) * 31;
        result = (result + Float.hashCode(this.arc)) * 31;
        result = (((((result + Float.hashCode(this.spacing)) * 31 + (this.isBold ? 1231 : 1237)) * 31 + (this.isItalic ? 1231 : 1237)) * 31 + (this.isUnderline ? 1231 : 1237)) * 31
                + (this.isStrikeThrough ? 1231 : 1237)) * 31;
        // Unlike position, fontFamilyName and alignment, the shadow has no null guard.
        result = (this.shadow.hashCode() + result) * 31;
        result = ((result + Float.hashCode(this.strokeWidth)) * 31 + this.strokeColor) * 31;
        result = ((result + (this.fontFamilyName == null ? 0 : this.fontFamilyName.hashCode())) * 31 + this.fontStyle) * 31;
        result = ((result + (this.alignment == null ? 0 : this.alignment.hashCode())) * 31 + (this.isBottomCurve ? 1231 : 1237)) * 31;
        // type is added last without a trailing multiply, so the final value is 31 times
        // everything before it, plus type.hashCode().
        return this.type.hashCode() + result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class is final, so this instanceof test cannot accept a subclass and equals stays
        // symmetric; it also returns false when o is null.
        if (!(o instanceof SerializableStampText)) {
            return false;
        }
        SerializableStampText serializableStampText = (SerializableStampText) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null text
        // or shadow is tolerated here even though hashCode would throw on them. Float fields go
        // through Float.compare so that they agree with Float.hashCode.
        return Intrinsics.areEqual(this.text, serializableStampText.text) && Intrinsics.areEqual(this.position, serializableStampText.position) && this.color == serializableStampText.color && Float.compare(this.size, serializableStampText.size) == 0 && this.isRounded == serializableStampText.isRounded && Float.compare(this.rotation, serializableStampText.rotation) == 0 && Float.compare(this.radius, serializableStampText.radius) == 0 && Float.compare(this.arc, serializableStampText.arc) == 0 && Float.compare(this.spacing, serializableStampText.spacing) == 0 && this.isBold == serializableStampText.isBold && this.isItalic == serializableStampText.isItalic && this.isUnderline == serializableStampText.isUnderline && this.isStrikeThrough == serializableStampText.isStrikeThrough && Intrinsics.areEqual(this.shadow, serializableStampText.shadow) && Float.compare(this.strokeWidth, serializableStampText.strokeWidth) == 0 && this.strokeColor == serializableStampText.strokeColor && Intrinsics.areEqual(this.fontFamilyName, serializableStampText.fontFamilyName) && this.fontStyle == serializableStampText.fontStyle && Intrinsics.areEqual(this.alignment, serializableStampText.alignment) && this.isBottomCurve == serializableStampText.isBottomCurve && Intrinsics.areEqual(this.type, serializableStampText.type);
    }

    @Override
    public final String toString() {
        // Reads each field into a local and appends it in declaration order. Null references print
        // as "null", giving output such as "SerializableStampText(text=Hi, position=null, color=0,
        // ...".
        String text = this.text;
        Map position = this.position;
        int color = this.color;
        float size = this.size;
        boolean isRounded = this.isRounded;
        float rotation = this.rotation;
        float radius = this.radius;
        float arc = this.arc;
        float spacing = this.spacing;
        boolean isBold = this.isBold;
        boolean isItalic = this.isItalic;
        boolean isUnderline = this.isUnderline;
        boolean isStrikeThrough = this.isStrikeThrough;
        stamp.Shadow shadow = this.shadow;
        float strokeWidth = this.strokeWidth;
        int strokeColor = this.strokeColor;
        String fontFamilyName = this.fontFamilyName;
        int fontStyle = this.fontStyle;
        String alignment = this.alignment;
        boolean isBottomCurve = this.isBottomCurve;
        String type = this.type;
        StringBuilder builder = new StringBuilder("SerializableStampText(text=");
        builder.append(text);
        builder.append(", position=");
        builder.append(position);
        builder.append(", color=");
        builder.append(color);
        builder.append(", size=");
        builder.append(size);
        builder.append(", isRounded=");
        builder.append(isRounded);
        builder.append(", rotation=");
        builder.append(rotation);
        builder.append(", radius=");
        builder.append(radius);
        builder.append(", arc=");
        builder.append(arc);
        builder.append(", spacing=");
        builder.append(spacing);
        builder.append(", isBold=");
        builder.append(isBold);
        builder.append(", isItalic=");
        builder.append(isItalic);
        builder.append(", isUnderline=");
        builder.append(isUnderline);
        builder.append(", isStrikeThrough=");
        builder.append(isStrikeThrough);
        builder.append(", shadow=");
        builder.append(shadow);
        builder.append(", strokeWidth=");
        builder.append(strokeWidth);
        builder.append(", strokeColor=");
        builder.append(strokeColor);
        builder.append(", fontFamilyName=");
        builder.append(fontFamilyName);
        builder.append(", fontStyle=");
        builder.append(fontStyle);
        builder.append(", alignment=");
        builder.append(alignment);
        builder.append(", isBottomCurve=");
        builder.append(isBottomCurve);
        builder.append(", type=");
        builder.append(type);
        builder.append(")");
        return builder.toString();
    }
}
