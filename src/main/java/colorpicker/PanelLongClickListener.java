/*
 * Long-click listener that passes long presses on a ColorPanelView to the panel's own
 * handleLongClick.
 */
package colorpicker;

import android.view.View;

import com.lorbevik.maker.creator.color.ColorPanelView;
import com.lorbevik.maker.creator.color.ColorView;

public final class PanelLongClickListener implements View.OnLongClickListener {
    public final ColorPanelView panel;

    public PanelLongClickListener(ColorPanelView panel) {
        this.panel = panel;
    }

    @Override
    public boolean onLongClick(View v) {
        int[] presetColors = ColorView.PRESET_COLORS;
        this.panel.handleLongClick();
        // Returning true consumes the press, so Android does not also deliver a normal click for
        // it.
        return true;
    }
}
