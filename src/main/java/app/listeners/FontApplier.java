/*
 * Applies a chosen font to the text in the stamp maker's StampView and mirrors it on a TextView.
 * With kind 0 the argument is a font name, which the label then shows as text; with any other kind
 * it is a Typeface, in which the label is then drawn. The activity's stampView must be set before
 * this runs, or an uninitialized-property exception is thrown.
 */
package app.listeners;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontApplier implements Function1 {

    public final int kind;
    public final StampMakerActivity activity;
    public final TextView view;

    public FontApplier(StampMakerActivity activity, TextView view, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // Kind 0 expects a String, so any other argument type fails here with a
                // ClassCastException.
                String font = (String) obj;
                StampView stampView = activity.stampView;
                if (stampView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                // A null font name throws here, before the stamp view or the label is changed.
                Intrinsics.checkNotNull(font);
                stampView.setTextFont(font);
                view.setText(font);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 expects a Typeface as the argument.
                Typeface typeface = (Typeface) obj;
                StampView stampView = activity.stampView;
                if (stampView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stampView");
                    throw null;
                }
                Intrinsics.checkNotNull(typeface);
                stampView.setTextFont(typeface);
                // Drawing the label in the chosen typeface lets it preview the font.
                view.setTypeface(typeface);
                return Unit.INSTANCE;
            }
        }
    }
}
