package stamp;

import G0.k0_2;

import android.view.View;

/**
 * Holder for the add cell. It keeps no child views.
 */
public final class AddViewHolder extends k0_2 {
    public AddViewHolder(View view) {
        super(view);
    }
}
