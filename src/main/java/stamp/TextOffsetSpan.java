/*
 * Replacement span that draws its text shifted vertically by baselineShift and reports the text's
 * measured width.
 */
package stamp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class TextOffsetSpan extends ReplacementSpan {
    public final float baselineShift;

    public TextOffsetSpan(float f) {
        this.baselineShift = f;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3,
            int i4, int i5, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // i4 is the baseline y that the layout passes in; positive shifts move text down, so
        // baseline 40 with shift 6 draws at 46.
        canvas.drawText(charSequence, i, i2, f, i4 + this.baselineShift, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2,
            Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(charSequence, "text");
        // Returns the measured width truncated to int and leaves the font metrics argument unset.
        return (int) paint.measureText(charSequence, i, i2);
    }
}
