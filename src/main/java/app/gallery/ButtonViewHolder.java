package app.gallery;

import G0.k0_2;

import android.view.View;

/**
 * Holder for the leading button cell in MixedFileAdapter; it needs no view references.
 */
public final class ButtonViewHolder extends k0_2 {
    public ButtonViewHolder(View view) {
        super(view);
    }

}
