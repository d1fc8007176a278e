/*
 * Receives the results of downloadable-font requests and routes each one to a target chosen by
 * kind. Kind 0 goes to a FontViewModel's LiveData. Kind 1 goes to a TextView. Kind 2 goes to an
 * optional ResourcesCompat.FontCallback. Any other kind goes to a StampText. A non-null typeface
 * is applied to the target, and a failure code is forwarded, logged or ignored depending on the
 * kind.
 */
package app.fonts;

import stamp.StampText;

import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

public final class TypefaceCallback extends FontsContractCompat.FontRequestCallback {
    public final int kind;
    /**
     * The target's runtime type must match kind, because every branch casts it without checking.
     */
    public Object target;

    /**
     * The no-argument form selects kind 2 with a null target. Results are then dropped until a
     * FontCallback is assigned to target.
     */
    public TypefaceCallback() {
        super();
        this.kind = 2;
    }

    private final void handleResult(int code) {
    }

    @Override
    public final void onTypefaceRequestFailed(int code) {
        switch (this.kind) {
            case 0:
                ((FontViewModel) this.target).progress.setValue(code);
                return;
            case 1:
                return;
            case 2:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.target;
                if (fontCallback != null) {
                    fontCallback.onFontRetrievalFailed(code);
                    return;
                }
                return;
            default:
                // Kinds other than 0 to 2 only log the failure code, under the tag "TAG".
                Log.e("TAG", "onTypefaceRequestFailed: " + code);
                return;
        }
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        switch (this.kind) {
            case 0:
                // Null typefaces are ignored by every kind except kind 2, which passes them
                // through to its callback.
                if (typeface != null) {
                    ((FontViewModel) this.target).currentTypeface.setValue(typeface);
                    return;
                }
                return;
            case 1:
                if (typeface != null) {
                    ((TextView) this.target).setTypeface(typeface);
                    return;
                }
                return;
            case 2:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.target;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved(typeface);
                    return;
                }
                return;
            default:
                if (typeface != null) {
                    StampText stampText = (StampText) this.target;
                    Handler handler = StampText.fontRequestHandler;
                    // The typeface is first stored in the static StampText.defaultTypeface, which
                    // all instances share, and is then applied to this target.
                    StampText.defaultTypeface = typeface;
                    stampText.setFont(typeface);
                    return;
                }
                return;
        }
    }

    public TypefaceCallback(Object obj, int kind) {
        super();
        this.kind = kind;
        this.target = obj;
    }
}
