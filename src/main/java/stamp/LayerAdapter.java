/*
 * Feeds the layer list. Each row shows one StampItem from layers with its selection, lock and
 * visibility state, and every bind attaches new listeners. LayerActionClickListener and
 * LayerToggleClickListener report a position and a LayerAction to listener. LayerTouchCallback
 * swaps entries of layers in place and updates selectedIndex and the stampView's selected index
 * during a drag, so all of these share the adapter's fields.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.stamp.StampView;

import app.gallery.GalleryActionCallback;

import java.util.List;

public final class LayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final StampMakerActivity context;
    public final StampView stampView;

    /**
     * LayerTouchCallback swaps entries of this list in place, so it must be mutable.
     */
    public final List layers;
    /**
     * Index of the row drawn as selected. Binding reads it, and the click and drag handlers move
     * it.
     */
    public int selectedIndex;

    public final GalleryActionCallback listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_row, parent, false);
        Intrinsics.checkNotNull(inflatedView);

        return new LayerViewHolder(inflatedView);
    }

    @Override
    public final int getItemCount() {
        List layers = this.layers;
        return layers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LayerViewHolder layerViewHolder = (LayerViewHolder) holder;
        // A text stamp shows its text; every other stamp shows its name.
        StampItem stampItem = (StampItem) layers.get(i);
        if (stampItem instanceof StampText) {
            layerViewHolder.titleText.setText(((StampText) stampItem).text);
        } else {
            layerViewHolder.titleText.setText(stampItem.getName());
        }
        // Only the row whose index equals selectedIndex is marked selected, so a recycled view
        // loses any earlier highlight.
        holder.itemView.setSelected(this.selectedIndex == i);
        layerViewHolder.lockButton.setImageResource(stampItem.locked ? R.drawable.ic_lock_white: R.drawable.ic_lock_open_white);
        // Mode 0 turns the listener into the lock button and mode 1 into the visibility button.
        // Both capture this position and item.
        layerViewHolder.lockButton.setOnClickListener(new LayerToggleClickListener(this, i, stampItem, layerViewHolder,0));
        layerViewHolder.toggleButton.setImageResource(stampItem.visible ? R.drawable.visable_icon : R.drawable.visibility_off);
        layerViewHolder.toggleButton.setOnClickListener(new LayerToggleClickListener(this, i, stampItem, layerViewHolder,1));
        layerViewHolder.dragHandle.setOnTouchListener(new DragTouchListener(this, layerViewHolder));
        // Mode 0 on the delete button reports DELETE, and mode 1 on the whole row reports SELECT.
        layerViewHolder.deleteButton.setOnClickListener(new LayerActionClickListener(this, i, 0));
        holder.itemView.setOnClickListener(new LayerActionClickListener(this, i, 1));
    }

    public LayerAdapter(StampMakerActivity context,StampView stampView, List list, int i, GalleryActionCallback callback) {
        Intrinsics.checkNotNullParameter(context, "_context");
        Intrinsics.checkNotNullParameter(stampView, "stampView");
        Intrinsics.checkNotNullParameter(list, "layers");
        this.context = context;
        this.stampView = stampView;
        this.layers = list;
        this.selectedIndex = i;
        this.listener = callback;
    }
}
