/*
 * Models a rectangle stamp with rounded corners. Setters change its size, colors, stroke and
 * shadow in place, draw renders it onto a Canvas, and toJson exports it through a separate
 * serializable form. clone and duplicate make renamed copies. equals and hashCode cover every
 * property field but not the Paint, which draw reuses and reconfigures on each call.
 */
package stamp;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorbevik.maker.creator.stamp.SerializableStampRectangle;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StampRectangle extends StampItem {
    /**
     * Owned by this instance and kept between draw calls, so draw assigns every setting it relies
     * on again on each call.
     */
    public final Paint paint;

    @Expose
    @SerializedName("isFilled")
    private boolean isFilled;

    @Expose
    @SerializedName("isStokeDotted")
    private boolean isStokeDotted;

    /**
     * Passed to Paint.setAlpha after an int cast, so it works on Paint's 0 to 255 scale with the
     * fraction dropped: 127.9 becomes 127.
     */
    @Expose
    @SerializedName("alpha")
    private float alpha;

    @Expose
    @SerializedName("color")
    private int color;

    /**
     * Used by draw as both the x and the y corner radius; 0 gives square corners.
     */
    @Expose
    @SerializedName("corner")
    private float corner;

    /**
     * The full extent, not half: draw spans position.y plus and minus height / 2, and width works
     * the same way on x.
     */
    @Expose
    @SerializedName("height")
    private float height;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("position")
    private PointF position;

    @Expose
    @SerializedName("rotation")
    private float rotation;

    @Expose
    @SerializedName("shadow")
    private Shadow shadow;

    @Expose
    @SerializedName("strokeColor")
    private int strokeColor;

    @Expose
    @SerializedName("strokeDotted")
    private float strokeDotted;

    @Expose
    @SerializedName("strokeDottedSpace")
    private float strokeDottedSpace;

    @Expose
    @SerializedName("strokeWidth")
    private float strokeWidth;

    @Expose
    @SerializedName("width")
    private float width;

    public StampRectangle(PointF position, String name, int color, int strokeColor, float width,
                          float height, float rotation, float strokeWidth, float corner, float strokeDotted,
                          float strokeDottedSpace, boolean isFilled, boolean isStokeDotted, float alpha, Shadow shadow) {
        // Null checks for position, name and shadow run after the superclass call; the fields then
        // hold these references, which the getters and draw read.
        super(position, name, 4);
        Intrinsics.checkNotNullParameter(position, "position");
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
        this.isStokeDotted = isStokeDotted;
        this.alpha = alpha;
        this.shadow = shadow;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
    }

    public final void setRotation(float f) {
        this.rotation = f;
    }

    public final void setShadow(Shadow shadow) {
        Intrinsics.checkNotNullParameter(shadow, "<set-?>");
        this.shadow = shadow;
    }

    public final void setStrokeColor(int i) {
        this.strokeColor = i;
    }

    public final void setStrokeDotted(float f) {
        this.strokeDotted = f;
    }

    public final void setStrokeWidth(float f) {
        this.strokeWidth = f;
    }

    public final String toJson() {
        // Position goes out as a map with keys x and y rather than as the PointF itself, so (12.5,
        // 40) is written as the JSON object {"x":12.5,"y":40.0}.
        PointF point = this.position;
        Intrinsics.checkNotNullParameter(point, "point");
        Map mapOf = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("x", Float.valueOf(point.x)), new kotlin.Pair("y", Float.valueOf(point.y)));
        String str = this.name;
        int i = this.color;
        int i2 = this.strokeColor;
        float f = this.width;
        float f2 = this.height;
        float f3 = this.rotation;
        float f4 = this.strokeWidth;
        float f5 = this.corner;
        float f6 = this.strokeDotted;
        float f7 = this.strokeDottedSpace;
        boolean z = this.isFilled;
        boolean z2 = this.isStokeDotted;
        float f8 = this.alpha;
        Shadow shadow = this.shadow;
        SerializableStampRectangle serializableStampRectangle = new SerializableStampRectangle(mapOf, str, i, i2, f, f2, f3, f4, f5, f6, f7, z, z2, f8, shadow);
        // A default Gson writes every non-transient field of the serializable form, whatever its
        // @Expose marks.
        String json = new Gson().toJson(serializableStampRectangle);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    @Override
    public final Object duplicate() {
        PointF pointF = this.position;
        PointF pointF2 = new PointF(pointF.x, pointF.y);
        String str = this.name;
        // "Box copy 7" splits on "copy " into ["Box ", "7"] and becomes "Box copy 8". A name
        // without a numeric tail, such as "Box" or "copy A", gets " copy 1" appended.
        if (kotlin.text.StringsKt.contains(str, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(str, new String[]{"copy "}, false, 0))) != null) {
            str = ((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) + "copy " + (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) + 1);
        } else {
            str = str + " copy 1";
        }
        return new StampRectangle(pointF2, str, this.color, this.strokeColor, this.width, this.height, this.rotation, this.strokeWidth, this.corner, this.strokeDotted, this.strokeDottedSpace, this.isFilled, this.isStokeDotted, this.alpha, this.shadow);
    }

    @Override
    public final float getRotation() {
        return this.rotation;
    }

    @Override
    public final int getDiameter() {
        // Height and width are truncated toward zero by the int getters, so 99.9 is reported as
        // 99.
        return (int) this.height;
    }

    @Override
    public final int getExtent() {
        return (int) this.width;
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
    public final StampRectangle clone() {
        float f = 10;
        PointF pointF = this.position;
        PointF pointF2 = new PointF(pointF.x + f, pointF.y + f);
        String str = this.name;
        if (kotlin.text.StringsKt.contains(str, "copy ", false) && kotlin.text.StringsKt.toIntOrNull((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(str, new String[]{"copy "}, false, 0))) != null) {
            str = ((String) kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) + "copy " + (Integer.parseInt((String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(this.name, new String[]{"copy "}, false, 0))) + 1);
        } else {
            str = str + " copy 1";
        }
        return new StampRectangle(pointF2, str, this.color, this.strokeColor, this.width, this.height, this.rotation, this.strokeWidth, this.corner, this.strokeDotted, this.strokeDottedSpace, this.isFilled, this.isStokeDotted, this.alpha, this.shadow);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares every property field, with floats through Float.compare, so NaN matches NaN and
        // 0.0 differs from -0.0, the same distinctions Float.hashCode makes. The Paint is left
        // out.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampRectangle)) {
            return false;
        }
        StampRectangle stampRectangle = (StampRectangle) obj;
        if (!Intrinsics.areEqual(this.position, stampRectangle.position) || !Intrinsics.areEqual(this.name, stampRectangle.name) || this.color != stampRectangle.color || this.strokeColor != stampRectangle.strokeColor || Float.compare(this.width, stampRectangle.width) != 0 || Float.compare(this.height, stampRectangle.height) != 0 || Float.compare(this.rotation, stampRectangle.rotation) != 0 || Float.compare(this.strokeWidth, stampRectangle.strokeWidth) != 0 || Float.compare(this.corner, stampRectangle.corner) != 0 || Float.compare(this.strokeDotted, stampRectangle.strokeDotted) != 0 || Float.compare(this.strokeDottedSpace, stampRectangle.strokeDottedSpace) != 0 || this.isFilled != stampRectangle.isFilled || this.isStokeDotted != stampRectangle.isStokeDotted || Float.compare(this.alpha, stampRectangle.alpha) != 0 || !Intrinsics.areEqual(this.shadow, stampRectangle.shadow)) {
            return false;
        }
        return true;
    }

    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Hidden items return before the Paint or the Canvas is touched; visible is inherited from
        // the superclass.
        if (!this.visible) {
            return;
        }
        Paint paint = this.paint;
        // The first pass uses color, as a solid fill when isFilled is true and as an outline
        // otherwise.
        paint.setColor(this.color);
        Paint.Style style = Paint.Style.FILL;
        Paint.Style style2 = Paint.Style.STROKE;
        paint.setStyle(this.isFilled ? style : style2);
        // The Paint outlives each call, so both branches assign a path effect; without the else
        // branch, a dash set by an earlier dotted draw would stay after dotting is turned off.
        if (this.isStokeDotted) {
            float f = this.strokeDotted;
            // The intervals come from strokeDotted, half of strokeDotted, and strokeDottedSpace,
            // with a phase of 10: for strokeDotted 8 and space 4 the array is {8, 4, 4}.
            paint.setPathEffect(new DashPathEffect(new float[]{f, f / 2, this.strokeDottedSpace}, 10.0f));
            paint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            paint.setPathEffect(new DashPathEffect(new float[]{0.0f, 0.0f}, 0.0f));
        }
        paint.setStrokeWidth(this.strokeWidth);
        StringBuilder sb = new StringBuilder("draw on canvas: ");
        sb.append(paint.getStrokeWidth());
        Log.d("TAG", sb.toString());
        // save and restore bracket the rotation so that later drawing on the same Canvas is not
        // rotated; rotate turns by rotation degrees about position, the rectangle's centre.
        canvas.save();
        canvas.rotate(this.rotation, this.position.x, this.position.y);
        paint.clearShadowLayer();
        // Must come after setColor, because setColor also replaces the Paint's alpha with the
        // color's own alpha byte.
        paint.setAlpha((int) this.alpha);
        PointF pointF = this.position;
        float f2 = pointF.x;
        float f3 = this.width;
        float f4 = pointF.y;
        float f5 = this.height;
        float f6 = this.corner;
        Shadow shadow = this.shadow;
        paint.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
        // The rectangle is centred on position: with position (100, 50), width 40 and height 20,
        // the x edges are 80 and 120 and the y edges are 60 and 40.
        canvas.drawRoundRect((f2 - (f3 / 2)) + 0.0f, (f4 + (f5 / 2)) + 0.0f, f2 + (f3 / 2) + 0.0f, (f4 - (f5 / 2)) + 0.0f, f6, f6, paint);
        // When strokeWidth is positive, a second pass outlines the same rectangle in strokeColor
        // over the first pass, with the same shadow, alpha and any dash effect still on the Paint.
        if (this.strokeWidth > 0.0f) {
            paint.setStyle(style2);
            paint.setColor(this.strokeColor);
            Shadow shadow2 = this.shadow;
            paint.setShadowLayer(shadow2.radius, shadow2.dx, shadow2.dy, shadow2.color);
            // Applied again because setColor above reset alpha to strokeColor's own alpha.
            paint.setAlpha((int) this.alpha);
            PointF pointF2 = this.position;
            float f7 = pointF2.x;
            float f8 = this.width;
            float f9 = pointF2.y;
            float f10 = this.height;
            float f11 = this.corner;
            canvas.drawRoundRect((f7 - (f8 / 2)) + 0.0f, (f9 + (f10 / 2)) + 0.0f, f7 + (f8 / 2) + 0.0f, (f9 - (f10 / 2)) + 0.0f, f11, f11, paint);
        }
        canvas.restore();
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final int getColor() {
        return this.color;
    }

    public final float getCorner() {
        return this.corner;
    }

    public final float getHeight() {
        return this.height;
    }

    /**
     * Returns the same value as getRotation, in degrees, as draw uses it.
     */
    public final float getAngle() {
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

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields that equals compares, in the same order, with multiply-by-31
        // steps; 1231 and 1237 are the Boolean.hashCode values. Every field here is mutable, so
        // the hash changes whenever a setter or setPosition runs.
        int result = this.position.hashCode() * 31;
        result = (((result + (this.name == null ? 0 : this.name.hashCode())) * 31 + this.color) * 31 + this.strokeColor) * 31;
        result = (result + Float.hashCode(this.width)) * 31;
        result = (result + Float.hashCode(this.height)) * 31;
        result = (result + Float.hashCode(this.rotation)) * 31;
        result = (result + Float.hashCode(this.strokeWidth)) * 31;
        result = (result + Float.hashCode(this.corner)) * 31;
        result = (result + Float.hashCode(this.strokeDotted)) * 31;
        result = (((result + Float.hashCode(this.strokeDottedSpace)) * 31 + (this.isFilled ? 1231 : 1237)) * 31 + (this.isStokeDotted ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.alpha)) * 31;
        return this.shadow.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The labels match the JSON key names, including the isStokeDotted spelling.
        StringBuilder sb = new StringBuilder("StampRectangle(position=");
        sb.append(this.position);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", strokeColor=");
        sb.append(this.strokeColor);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", strokeWidth=");
        sb.append(this.strokeWidth);
        sb.append(", corner=");
        sb.append(this.corner);
        sb.append(", strokeDotted=");
        sb.append(this.strokeDotted);
        sb.append(", strokeDottedSpace=");
        sb.append(this.strokeDottedSpace);
        sb.append(", isFilled=");
        sb.append(this.isFilled);
        sb.append(", isStokeDotted=");
        sb.append(this.isStokeDotted);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", shadow=");
        sb.append(this.shadow);
        sb.append(")");
        return sb.toString();
    }

    public final float getWidth() {
        return this.width;
    }

    public final boolean isFilled() {
        return this.isFilled;
    }

    public final void setAlpha(float f) {
        this.alpha = f;
    }

    public final void setColor(int i) {
        this.color = i;
    }

    public final void setCorner(float f) {
        this.corner = f;
    }

    public final void setFilled(boolean z) {
        this.isFilled = z;
    }

    public final void setHeight(float f) {
        this.height = f;
    }

    /**
     * Writes the isStokeDotted field, which draw reads to choose between the dashed and the plain
     * path effect.
     */
    public final void setStrokeDottedEnabled(boolean z) {
        this.isStokeDotted = z;
    }

    public final void setWidth(float f) {
        this.width = f;
    }
}
