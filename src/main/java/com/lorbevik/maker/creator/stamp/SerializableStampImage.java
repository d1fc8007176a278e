/*
 * Holds one image stamp as an immutable value that Gson maps to and from JSON under the keys named
 * by @SerializedName. The constructor stores nine values unchanged, rejecting only a null name or
 * shadow, and equals, hashCode and toString cover the same nine fields. The image content travels
 * as the bitmap String, and like position it may be null. Unlike the polygon and rectangle
 * classes, it has no type tag field.
 */
package com.lorbevik.maker.creator.stamp;

import kotlin.jvm.internal.Intrinsics;

import stamp.Shadow;

import com.google.gson.annotations.SerializedName;



import java.util.Map;

public final class SerializableStampImage {
    @SerializedName("position")
    private final Map<String, Float> position;
    @SerializedName("name")
    private final String name;
    @SerializedName("color")
    private final int color;
    @SerializedName("width")
    private final float width;
    @SerializedName("height")
    private final float height;
    @SerializedName("rotation")
    private final float rotation;
    /**
     * bitmap may be null; hashCode then counts it as 0, and equals compares it with the null-safe
     * Intrinsics.areEqual.
     */
    @SerializedName("bitmap")
    private final String bitmap;
    @SerializedName("alpha")
    private final float alpha;
    @SerializedName("shadow")
    private final Shadow shadow;

    /**
     * Only name and shadow are checked for null. hashCode treats a null position as hash 0.
     */
    public SerializableStampImage(Map<String, Float> position, String name, int color, float width, float height, float rotation, String bitmap, float alpha, Shadow shadow) {
        // Only name and shadow are checked; position and bitmap are stored as given, including
        // null.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        this.position = position;
        this.name = name;
        this.color = color;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.bitmap = bitmap;
        this.alpha = alpha;
        this.shadow = shadow;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    /**
     * May return null, because the constructor does not check bitmap.
     */
    public final String getBitmap() {
        return this.bitmap;
    }

    public final int getColor() {
        return this.color;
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

    public final float getWidth() {
        return this.width;
    }

    @Override
    public final int hashCode() {
        // The eight fields up to alpha fold as result * 31 + fieldHash, and the whole product is
        // multiplied once more by 31 before shadow's hash is added as the last term, unguarded
        // because the constructor rejects a null shadow.
        return this.shadow.hashCode() + ((((((((this.position == null ? 0 : this.position.hashCode()) * 31 + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.color) * 31 + Float.hashCode(this.width)) * 31 + Float.hashCode(this.height)) * 31 + Float.hashCode(this.rotation)) * 31 + (this.bitmap == null ? 0 : this.bitmap.hashCode())) * 31 + Float.hashCode(this.alpha)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SerializableStampImage)) {
            return false;
        }
        SerializableStampImage serializableStampImage = (SerializableStampImage) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, in line with
        // Float.hashCode; the chain stops at the first field that differs.
        return Intrinsics.areEqual(this.position, serializableStampImage.position) && Intrinsics.areEqual(this.name, serializableStampImage.name) && this.color == serializableStampImage.color && Float.compare(this.width, serializableStampImage.width) == 0 && Float.compare(this.height, serializableStampImage.height) == 0 && Float.compare(this.rotation, serializableStampImage.rotation) == 0 && Intrinsics.areEqual(this.bitmap, serializableStampImage.bitmap) && Float.compare(this.alpha, serializableStampImage.alpha) == 0 && Intrinsics.areEqual(this.shadow, serializableStampImage.shadow);
    }

    @Override
    public final String toString() {
        Map<String, Float> position = this.position;
        String name = this.name;
        int color = this.color;
        float width = this.width;
        float height = this.height;
        float rotation = this.rotation;
        String bitmap = this.bitmap;
        float alpha = this.alpha;
        Shadow shadow = this.shadow;
        // Prints every field in declaration order as SerializableStampImage(position=..., ...);
        // the whole bitmap String is included, so a long value makes a long line.
        StringBuilder sb = new StringBuilder("SerializableStampImage(position=");
        sb.append(position);
        sb.append(", name=");
        sb.append(name);
        sb.append(", color=");
        sb.append(color);
        sb.append(", width=");
        sb.append(width);
        sb.append(", height=");
        sb.append(height);
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append(", bitmap=");
        sb.append(bitmap);
        sb.append(", alpha=");
        sb.append(alpha);
        sb.append(", shadow=");
        sb.append(shadow);
        sb.append(")");
        return sb.toString();
    }
}
