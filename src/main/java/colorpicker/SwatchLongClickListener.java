/*
 * Passes a long press on a swatch to its ColorPanelView's handleLongClick and returns true to
 * consume it, so no click follows.
 */
package colorpicker;

import android.view.View;

public final class SwatchLongClickListener implements View.OnLongClickListener {
    public final SwatchViewHolder holder;

    public SwatchLongClickListener(SwatchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        holder.colorPanel.handleLongClick();
        return true;
    }
}
