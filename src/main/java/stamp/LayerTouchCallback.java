package stamp;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

import java.util.Collections;

/**
 * Drag callback for the layer list: dragging a row up or down reorders the layers (and so the
 * drawing order, the adapter's list being the view's list).
 */
public final class LayerTouchCallback extends ItemTouchHelper.Callback {
    public final LayerAdapter adapter;

    public LayerTouchCallback(LayerAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        Collections.swap(adapter.layers, from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
        // The highlighted row and the canvas selection follow their layer to its new position.
        // Positions are read before notifyItemMoved, which would apply the move to them.
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        adapter.selectedIndex = followSwap(adapter.selectedIndex, fromPosition, toPosition);
        Integer selectedStampIndex = adapter.stampView.selectedStampIndex;
        if (selectedStampIndex != null) {
            adapter.stampView.selectedStampIndex = followSwap(selectedStampIndex, fromPosition, toPosition);
        }
        adapter.notifyItemMoved(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
        // Both rows are bound again at their new positions (the payload keeps each row's holder,
        // so the drag goes on), and their buttons act on the items they show.
        adapter.notifyItemChanged(from.getBindingAdapterPosition(), from);
        adapter.notifyItemChanged(to.getBindingAdapterPosition(), to);
        adapter.stampView.invalidate();
        return true;
    }

    // Where an index into the layers ends up when the layers at from and to swap places.
    private static int followSwap(int index, int from, int to) {
        return index == from ? to : index == to ? from : index;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // Restores the row's elevation, translation and alpha once a drag or swipe ends
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Only a Float tag is written back as elevation. A missing tag, or one of another type,
        // leaves elevation unchanged, and the tag is cleared either way.
        if (tag instanceof Float) {
            float floatValue = ((Number) tag).floatValue();
            ViewCompat.setElevation(view, floatValue);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        // Translation goes back to zero so the released row returns to its laid-out slot.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        if (view != null) {
            view.setAlpha(1.0f);
        }
    }
}
