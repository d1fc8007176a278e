/*
 * Click handler for a layer row. Mode 0, used for the delete button, reports DELETE. Any other
 * mode, used for the whole row, reports SELECT and moves the highlight to this row.
 */
package stamp;

import android.view.View;

public final class LayerActionClickListener implements View.OnClickListener {

    public final int mode;
    public final LayerAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.adapter.listener.invoke(Integer.valueOf(this.position), LayerAction.DELETE);
                return;
            default:
                this.adapter.listener.invoke(Integer.valueOf(this.position), LayerAction.SELECT);
                // The old row is rebound before selectedIndex is overwritten, because its index is
                // lost afterwards. Example: with row 2 selected, tapping row 5 redraws row 2
                // unselected and row 5 selected. Tapping the selected row reports SELECT without
                // rebinding.
                int i = this.adapter.selectedIndex;
                LayerAdapter layerAdapter = this.adapter;
                if (i != this.position) {
                    layerAdapter.notifyItemChanged(layerAdapter.selectedIndex);
                    this.adapter.selectedIndex = this.position;
                    this.adapter.notifyItemChanged(this.position);
                    return;
                }
        }
    }

    public LayerActionClickListener(LayerAdapter layerAdapter, int i, int mode) {
        this.mode = mode;
        this.adapter = layerAdapter;
        this.position = i;
    }
}
