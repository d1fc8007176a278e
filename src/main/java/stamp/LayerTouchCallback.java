package stamp;

import G0.k0_2;
import G0.v_2;

import U.G_2;
import U.T_2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

import java.util.WeakHashMap;

/**
 * Drag and swipe callback for the layer list. The constructor stores the adapter and sets a to -1.
 */
public final class LayerTouchCallback extends v_2 {
    public final LayerAdapter adapter;

    public LayerTouchCallback(LayerAdapter adapter) {
        I8.i_2.e(adapter, "adapter");
        a = -1;
        this.adapter = adapter;
    }

    // Restores the row's elevation, translation and alpha once a drag or swipe ends
    public final void e(RecyclerView recyclerView, k0_2 viewHolder) {
        I8.i_2.e(recyclerView, "recyclerView");
        I8.i_2.e(viewHolder, "viewHolder");
        View view = viewHolder.a;
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        // Only a Float tag is written back as elevation. A missing tag, or one of another type,
        // leaves elevation unchanged, and the tag is cleared either way.
        if (tag instanceof Float) {
            float floatValue = ((Number) tag).floatValue();
            WeakHashMap weakHashMap = T_2.a;
            G_2.s(view, floatValue);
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
