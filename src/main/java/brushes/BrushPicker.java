/*
 * A RecyclerView adapter over BrushModel items. Each bind tints either the brush's pen or its
 * selected pen with the brush's selectedColor, depending on whether the row's position equals
 * selectedPosition. Taps are routed through ClickActionHandler with kind 6 and the holder.
 */
package brushes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ClickActionHandler;
import app.signature.BrushModel;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.SingnatureMaker.Utiles.ColorUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The signature maker's brush list: each brush's icon in its colour, the selected one with its
 * selected icon. A tap selects the brush and hands it to onItemSelected.
 */
public final class BrushPicker extends RecyclerView.Adapter<BrushViewHolder> {
    public final Context context;
    public final List items;
    public final Function1 onItemSelected;
    /**
     * Starts at 0, so the first brush shows as selected until this changes. Rows redraw only after
     * the adapter is notified.
     */
    public int selectedPosition;

    public BrushPicker(Context context, List items, Function1 onItemSelected) {
        this.context = context;
        this.items = items;
        this.onItemSelected = onItemSelected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BrushViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrushViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brush, parent, false));
    }

    @Override
    public void onBindViewHolder(BrushViewHolder holder, int position) {
        // items is a raw List, so an element that is not a BrushModel fails here with a
        // ClassCastException.
        BrushModel brush = (BrushModel) items.get(position);
        boolean selected = position == selectedPosition;
        // The drawable is rebuilt on every bind, so a colour change shows after
        // notifyDataSetChanged.
        holder.icon.setImageDrawable(ColorUtils.createTintedDrawable(context, selected ? brush.selectedPen : brush.pen, brush.selectedColor));
        holder.itemView.setSelected(selected);
        // Holders are reused across positions, so each bind replaces the previous position's
        // listener.
        holder.itemView.setOnClickListener(new ClickActionHandler(this, 6, holder));
    }
}
