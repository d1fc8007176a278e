/*
 * Holds one text stamp: its content, placement, styling and the Android layouts used to draw it.
 * Every construction path goes through the full constructor, which builds a fill paint and a
 * stroke paint from the fields and then calls updateLayout. The setters for font, size, letter
 * spacing and stroke width clamp or store the value, push it into both paints, and rebuild the
 * layouts, so the layouts stay in step with the paints. The duplicate and clone methods create
 * copies, and equals, hashCode and toString all cover the same 21 constructor fields.
 */
package stamp;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;


import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StampText extends StampItem {

    // Background handler used for font requests.
    public static final Handler fontRequestHandler;

    /**
     * Starts as Typeface.DEFAULT; the static field is shared by all instances and can be
     * reassigned.
     */
    public static Typeface defaultTypeface;

    /**
     * Anti-aliased paint in the stamp's color and text size; the constructor does not apply the
     * font field or letter spacing to it.
     */
    public final TextPaint fillPaint;

    /**
     * Same size as fillPaint but in STROKE style with strokeColor and strokeWidth; it is used for
     * the outline layout only.
     */
    public final TextPaint strokePaint;

    public String text;

    public PointF position;

    public int color;

    public float textSize;

    public final boolean isRounded;

    public float rotation;
    public float radius;
    public float arc;
    public float letterSpacing;
    public boolean isBold;
    public boolean isItalic;
    public boolean isUnderline;
    public boolean isStrikeThrough;
    public Shadow shadow;
    public float strokeWidth;
    public int strokeColor;
    /**
     * Base typeface without bold or italic applied; setFont gives the paints the styled variant.
     */
    public Typeface font;
    public final Layout.Alignment alignment;
    public boolean isBottomCurve;
    public String fontFamilyName;
    /**
     * Gson reads and writes this under the JSON key "type"; the mask constructor sets it to
     * "StampText".
     */
    @SerializedName("type")
    private final String _type;
    /**
     * Rebuilt by updateLayout; its height and width back getDiameter and getExtent.
     */
    public Layout layout;
    /**
     * Set only when strokeWidth is above zero; otherwise updateLayout leaves whatever value it
     * already held.
     */
    public Layout strokeLayout;

    static {
        // The thread must be started before getLooper is called, because the handler is bound to
        // that thread's looper.
        HandlerThread thread = new HandlerThread("FontRequest");
        thread.start();
        fontRequestHandler = new Handler(thread.getLooper());
        Typeface typeface = Typeface.DEFAULT;
        Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT");
        defaultTypeface = typeface;
    }

    public StampText() {
        // 2097151 is 2^21 - 1, so bits 1 through 16 are set and the mask constructor substitutes a
        // default for each of its five arguments.
        this(null, null, 0, 0.0F, false, 2097151);
    }

    /**
     * Static so it can run from the constructor as well as from the setters; the text and both
     * paints must already be assigned.
     */
    public static void updateLayout(StampText stampText) {
        String text = stampText.text;
        TextPaint textPaint = stampText.fillPaint;
        // isBoring returns metrics only for text that fits a simple single-line layout; null sends
        // the text to the StaticLayout branch.
        BoringLayout.Metrics metrics = BoringLayout.isBoring(text, textPaint);
        // The measured advance of the whole string, truncated to int, is used as the width of
        // every layout, so alignment has no extra room to act within.
        int width = (int) textPaint.measureText(stampText.text);
        if (metrics != null) {
            if (stampText.strokeWidth > 0.0f) {
                String content = stampText.text;
                Layout.Alignment alignment = stampText.alignment;
                stampText.strokeLayout = BoringLayout.make(content, stampText.strokePaint, width, alignment, 1.0f, 0.0f, metrics, false);
            }
            String content = stampText.text;
            Layout.Alignment alignment = stampText.alignment;
            stampText.layout = BoringLayout.make(content, stampText.fillPaint, width, alignment, 1.0f, 0.0f, metrics, false);
        } else {
            String content = stampText.text;
            // The letterSpacing field is passed as the added line spacing in pixels, with a
            // multiplier of 1, rather than as spacing between characters.
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, width).setAlignment(stampText.alignment).setLineSpacing(stampText.letterSpacing, 1.0f).setIncludePad(false);
            Intrinsics.checkNotNullExpressionValue(builder, "setIncludePad(...)");
            if (stampText.strokeWidth > 0.0f) {
                String strokeContent = stampText.text;
                // The stroke layout uses the plain text without the offset spans, so its glyph
                // positions can differ from the fill layout's.
                StaticLayout staticStrokeLayout = StaticLayout.Builder.obtain(strokeContent, 0, strokeContent.length(), stampText.strokePaint, width).setAlignment(stampText.alignment).setLineSpacing(stampText.letterSpacing, 1.0f).setIncludePad(false).build();
                Intrinsics.checkNotNullExpressionValue(staticStrokeLayout, "build(...)");
                stampText.strokeLayout = staticStrokeLayout;
            }
            SpannableString spannable = new SpannableString(stampText.text);
            int length = stampText.text.length();
            // Give each character its own sine-based offset.
            for (int i = 0; i < length; i++) {
                // The offset follows 100·sin(i/2) and stays within -100 to 100; for example i=0
                // gives 0, i=1 about 47.9 and i=2 about 84.1.
                float offset = (float) (Math.sin(0.5f * i) * 100.0d);
                Log.e("TAG", "updateLayout: " + offset);
                TextOffsetSpan textOffsetSpan = new TextOffsetSpan(offset);
                // Each span covers exactly one character, from i to i+1.
                spannable.setSpan(textOffsetSpan, i, i + 1, 33);
            }
            stampText.layout = StaticLayout.Builder.obtain(spannable, 0, spannable.length(), textPaint, width).setAlignment(stampText.alignment).setLineSpacing(stampText.letterSpacing, 1.0f).setIncludePad(false).build();
        }
    }

    /**
     * The position is copied into a new PointF, so moving the copy does not move this stamp.
     */
    @Override
    public Object duplicate() {
        // The copy gets its own position and shares shadow and font by reference. It gets fresh paints and layouts
        // from the constructor, which applies size and colors but not the typeface, so the typeface and
        // letter spacing of this stamp's paints are carried over before the layouts are rebuilt.
        StampText copy = new StampText(this.text, new PointF(this.position.x, this.position.y), this.color, this.textSize, this.isRounded, this.rotation, this.radius, this.arc, this.letterSpacing, this.isBold, this.isItalic, this.isUnderline, this.isStrikeThrough, this.shadow, this.strokeWidth, this.strokeColor, this.font, this.alignment, this.isBottomCurve, this.fontFamilyName, this._type);
        // The typeface and letter spacing are copied from the paints rather than from the fields,
        // because setFont and setLetterSpacing write the styled values only into the paints.
        copy.fillPaint.setTypeface(this.fillPaint.getTypeface());
        copy.strokePaint.setTypeface(this.strokePaint.getTypeface());
        copy.fillPaint.setLetterSpacing(this.fillPaint.getLetterSpacing());
        copy.strokePaint.setLetterSpacing(this.strokePaint.getLetterSpacing());
        updateLayout(copy);
        return copy;
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    /**
     * Returns 0 when no layout has been built yet.
     */
    @Override
    public int getDiameter() {
        Layout layout = this.layout;
        return layout != null ? layout.getHeight() : 0;
    }

    /**
     * The paints' typeface and letter spacing are not carried over here, so the copy's layouts are
     * built with the constructor's paints.
     */
    @Override
    public Object clone() {
        // Same field-by-field copy as duplicate.
        return new StampText(this.text, new PointF(this.position.x, this.position.y), this.color, this.textSize, this.isRounded, this.rotation, this.radius, this.arc, this.letterSpacing, this.isBold, this.isItalic, this.isUnderline, this.isStrikeThrough, this.shadow, this.strokeWidth, this.strokeColor, this.font, this.alignment, this.isBottomCurve, this.fontFamilyName, this._type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StampText)) {
            return false;
        }
        StampText stampText = (StampText) obj;
        // All 21 constructor fields are compared, floats by Float.compare. The paints and layouts
        // are ignored, so two stamps with different rendered state can still be equal.
        if (!Intrinsics.areEqual(this.text, stampText.text) || !Intrinsics.areEqual(this.position, stampText.position) || this.color != stampText.color || Float.compare(this.textSize, stampText.textSize) != 0 || this.isRounded != stampText.isRounded || Float.compare(this.rotation, stampText.rotation) != 0 || Float.compare(this.radius, stampText.radius) != 0 || Float.compare(this.arc, stampText.arc) != 0 || Float.compare(this.letterSpacing, stampText.letterSpacing) != 0 || this.isBold != stampText.isBold || this.isItalic != stampText.isItalic || this.isUnderline != stampText.isUnderline || this.isStrikeThrough != stampText.isStrikeThrough || !Intrinsics.areEqual(this.shadow, stampText.shadow) || Float.compare(this.strokeWidth, stampText.strokeWidth) != 0 || this.strokeColor != stampText.strokeColor || !Intrinsics.areEqual(this.font, stampText.font) || this.alignment != stampText.alignment || this.isBottomCurve != stampText.isBottomCurve || !Intrinsics.areEqual(this.fontFamilyName, stampText.fontFamilyName) || !Intrinsics.areEqual(this._type, stampText._type)) {
            return false;
        }
        return true;
    }

    @Override
    public PointF getPosition() {
        return this.position;
    }

    /**
     * Returns 0 when no layout has been built yet.
     */
    @Override
    public int getExtent() {
        Layout layout = this.layout;
        return layout != null ? layout.getWidth() : 0;
    }

    @Override
    public int hashCode() {
        // Uses a factor-31 chain over the same fields as equals; booleans add 1231 or 1237,
        // matching Boolean.hashCode.
        int result = this.text.hashCode() * 31;
        result = ((this.position.hashCode() + result) * 31 + this.color) * 31;
        result = ((result + Float.hashCode(this.textSize)) * 31 + (this.isRounded ? 1231 : 1237)) * 31;
        result = (result + Float.hashCode(this.rotation)) * 31;
        result = (result + Float.hashCode(this.radius)) * 31;
        result = (result + Float.hashCode(this.arc)) * 31;
        result = (((((result + Float.hashCode(this.letterSpacing)) * 31 + (this.isBold ? 1231 : 1237)) * 31 + (this.isItalic ? 1231 : 1237)) * 31 + (this.isUnderline ? 1231 : 1237)) * 31 + (this.isStrikeThrough ? 1231 : 1237)) * 31;
        result = (this.shadow.hashCode() + result) * 31;
        result = ((result + Float.hashCode(this.strokeWidth)) * 31 + this.strokeColor) * 31;
        result = (this.font.hashCode() + result) * 31;
        result = ((this.alignment.hashCode() + result) * 31 + (this.isBottomCurve ? 1231 : 1237)) * 31;
        // Only fontFamilyName is null-guarded, where it contributes 0.
        return this._type.hashCode() + (result + (this.fontFamilyName == null ? 0 : this.fontFamilyName.hashCode())) * 31;
    }

    @Override
    public void setPosition(PointF position) {
        // The given PointF is stored by reference, and the layouts are not rebuilt because they do
        // not depend on position.
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    /**
     * The return values match Typeface's style constants: 3 for bold and italic, 1 for bold only,
     * 2 for italic only and 0 for neither.
     */
    public final int getStyle() {
        boolean bold = this.isBold;
        if (bold && this.isItalic) {
            return 3;
        }
        if (bold) {
            return 1;
        }
        return this.isItalic ? 2 : 0;
    }

    /**
     * The style is read at call time, so later changes to isBold or isItalic reach the paints only
     * when setFont is called again.
     */
    public final void setFont(Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.font = typeface;
        this.fillPaint.setTypeface(Typeface.create(typeface, getStyle()));
        this.strokePaint.setTypeface(Typeface.create(typeface, getStyle()));
        updateLayout(this);
    }

    /**
     * Clamps the size to 6 through 400; for example 2 becomes 6 and 500 becomes 400.
     */
    public final void setTextSize(float size) {
        if (size < 6.0f) {
            size = 6.0f;
        } else if (size > 400.0f) {
            size = 400.0f;
        }
        this.textSize = size;
        this.fillPaint.setTextSize(size);
        this.strokePaint.setTextSize(this.textSize);
        updateLayout(this);
    }

    /**
     * Clamps the value to 0 through 1, so -0.3 becomes 0 and 1.5 becomes 1; NaN passes through
     * because both comparisons are false.
     */
    public final void setLetterSpacing(float spacing) {
        float clamped = 0.0f;
        if (!(spacing < 0.0f)) {
            clamped = spacing > 1.0f ? 1.0f : spacing;
        }
        this.letterSpacing = clamped;
        // The same value is also stored in the field, which updateLayout uses as line spacing.
        this.fillPaint.setLetterSpacing(clamped);
        this.strokePaint.setLetterSpacing(clamped);
        updateLayout(this);
    }

    /**
     * Clamps the width to 0 through 20, so 25 becomes 20; at 0 no new stroke layout is built.
     */
    public final void setStrokeWidth(float width) {
        this.strokeWidth = width < 0.0f ? 0.0f : (width > 20.0f ? 20.0f : width);
        this.fillPaint.setTextSize(this.textSize);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        updateLayout(this);
    }

    /**
     * The labels "size" and "spacing" stand for the textSize and letterSpacing fields.
     */
    @Override
    public String toString() {
        String text = this.text;
        PointF position = this.position;
        int color = this.color;
        float size = this.textSize;
        boolean isRounded = this.isRounded;
        float rotation = this.rotation;
        float radius = this.radius;
        float arc = this.arc;
        float spacing = this.letterSpacing;
        boolean isBold = this.isBold;
        boolean isItalic = this.isItalic;
        boolean isUnderline = this.isUnderline;
        boolean isStrikeThrough = this.isStrikeThrough;
        Shadow shadow = this.shadow;
        float strokeWidth = this.strokeWidth;
        int strokeColor = this.strokeColor;
        Typeface typeface = this.font;
        Layout.Alignment alignment = this.alignment;
        boolean isBottomCurve = this.isBottomCurve;
        String fontFamilyName = this.fontFamilyName;
        String type = this._type;
        StringBuilder sb = new StringBuilder();
        sb.append("StampText(text=");
        sb.append(text);
        sb.append(", position=");
        sb.append(position);
        sb.append(", color=");
        sb.append(color);
        sb.append(", size=");
        sb.append(size);
        sb.append(", isRounded=");
        sb.append(isRounded);
        sb.append(", rotation=");
        sb.append(rotation);
        sb.append(", radius=");
        sb.append(radius);
        sb.append(", arc=");
        sb.append(arc);
        sb.append(", spacing=");
        sb.append(spacing);
        sb.append(", isBold=");
        sb.append(isBold);
        sb.append(", isItalic=");
        sb.append(isItalic);
        sb.append(", isUnderline=");
        sb.append(isUnderline);
        sb.append(", isStrikeThrough=");
        sb.append(isStrikeThrough);
        sb.append(", shadow=");
        sb.append(shadow);
        sb.append(", strokeWidth=");
        sb.append(strokeWidth);
        sb.append(", strokeColor=");
        sb.append(strokeColor);
        sb.append(", font=");
        sb.append(typeface);
        sb.append(", alignment=");
        sb.append(alignment);
        sb.append(", isBottomCurve=");
        sb.append(isBottomCurve);
        sb.append(", fontFamilyName=");
        sb.append(fontFamilyName);
        sb.append(", _type=");
        sb.append(type);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Each set mask bit replaces one argument with a default: bit 1 empty text, bit 2 a new PointF
     * at the origin, bit 4 the same color value as the stroke default, bit 8 a size of 12, and bit
     * 16 a non-rounded stamp. The remaining 16 fields always take fixed defaults here, such as
     * radius 100, arc 180 and the "StampText" type.
     */
    public StampText(String text, PointF position, int color, float textSize, boolean isRounded, int mask) {
        this((mask & 1) != 0 ? "" : text, (mask & 2) != 0 ? new PointF() : position, (mask & 4) != 0 ? -16777216 : color, (mask & 8) != 0 ? 12.0f : textSize, (mask & 16) != 0 ? false : isRounded, 0.0f, 100.0f, 180.0f, 0.0f, false, false, false, false, new Shadow(), 0.0f, -16777216, Typeface.DEFAULT, Layout.Alignment.ALIGN_NORMAL, false, "", "StampText");
    }

    public StampText(String text, PointF position, int color, float textSize, boolean isRounded, float rotation, float radius, float arc, float letterSpacing, boolean isBold, boolean isItalic, boolean isUnderline, boolean isStrikeThrough, Shadow shadow, float strokeWidth, int strokeColor, Typeface font, Layout.Alignment alignment, boolean isBottomCurve, String fontFamilyName, String _type) {
        // The superclass receives the same position and text objects before the null checks run.
        super(position, text, 4);
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(shadow, "shadow");
        Intrinsics.checkNotNullParameter(font, "font");
        Intrinsics.checkNotNullParameter(alignment, "alignment");
        Intrinsics.checkNotNullParameter(fontFamilyName, "fontFamilyName");
        Intrinsics.checkNotNullParameter(_type, "_type");
        this.text = text;
        this.position = position;
        this.color = color;
        this.textSize = textSize;
        this.isRounded = isRounded;
        this.rotation = rotation;
        this.radius = radius;
        this.arc = arc;
        this.letterSpacing = letterSpacing;
        this.isBold = isBold;
        this.isItalic = isItalic;
        this.isUnderline = isUnderline;
        this.isStrikeThrough = isStrikeThrough;
        this.shadow = shadow;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.font = font;
        this.alignment = alignment;
        this.isBottomCurve = isBottomCurve;
        this.fontFamilyName = fontFamilyName;
        this._type = _type;
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(this.textSize);
        textPaint.setColor(this.color);
        this.fillPaint = textPaint;
        TextPaint textPaint2 = new TextPaint();
        textPaint2.setAntiAlias(true);
        textPaint2.setTextSize(this.textSize);
        textPaint2.setColor(this.strokeColor);
        // STROKE style makes this paint draw only glyph outlines, at strokeWidth.
        textPaint2.setStyle(Paint.Style.STROKE);
        textPaint2.setStrokeWidth(this.strokeWidth);
        this.strokePaint = textPaint2;
        // This must run last, because updateLayout reads the text, alignment, strokeWidth and both
        // paints assigned above.
        updateLayout(this);
    }
}
