package app.fonts;

import G0.k0_2;

import android.view.View;
import android.widget.TextView;

/**
 * label is assigned by FontListAdapter.g after construction and is null until then.
 */
public final class FontViewHolder extends k0_2 {
    public TextView label;

    public FontViewHolder(View view) {
        super(view);
    }
}
