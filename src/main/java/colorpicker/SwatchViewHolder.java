/*
 * Holder for one swatch item that caches its color panel, check icon and owning adapter for
 * binding.
 */
package colorpicker;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.color.ColorPanelView;

public final class SwatchViewHolder extends RecyclerView.ViewHolder {
    public final SwatchAdapter adapter;
    public final View itemView;
    public final ColorPanelView colorPanel;
    public final ImageView checkIcon;
    public final int borderColor;

    public SwatchViewHolder(SwatchAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        colorPanel = itemView.findViewById(R.id.panel);
        checkIcon = itemView.findViewById(R.id.indicator);
        // Captured once, before any bind changes the border, so later binds can restore the
        // layout's default border on recycled panels.
        borderColor = colorPanel.getBorderColor();
        // The holder is stored as the view's tag, so code that holds only the view can reach it.
        itemView.setTag(this);
    }
}
