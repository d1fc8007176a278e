package stamp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a layer row's drag handle starts dragging that row through the editor's ItemTouchHelper.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final LayerAdapter adapter;
    public final LayerViewHolder holder;

    public DragTouchListener(LayerAdapter adapter, LayerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.context.layersItemTouchHelper.startDrag(holder);
        }
        return false;
    }
}
