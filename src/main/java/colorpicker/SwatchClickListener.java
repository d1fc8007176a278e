/*
 * Click listener for one swatch: it moves the adapter's selection to its bound position, rebinds
 * the list so the check mark follows, then reports that swatch's color to the adapter's listener.
 */
package colorpicker;

import android.view.View;

public final class SwatchClickListener implements View.OnClickListener {
    public final SwatchViewHolder holder;
    public final int position;

    public SwatchClickListener(SwatchViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SwatchViewHolder swatchViewHolder = this.holder;
        SwatchAdapter swatchAdapter = swatchViewHolder.adapter;
        // Only a change of selection triggers a full rebind; clicking the already selected swatch
        // skips it but still reports the color below.
        if (swatchAdapter.selectedIndex != this.position) {
            swatchAdapter.selectedIndex = this.position;
            swatchAdapter.notifyDataSetChanged();
        }
        SwatchAdapter swatchAdapter1 = swatchViewHolder.adapter;
        OnColorSelectedListener colorSelectedListener =
                ((OnColorSelectedListener) swatchAdapter1.clickHandler);
        // position was captured at bind time, so it must still be a valid index into the colors
        // array.
        int[] colors = (int[]) swatchAdapter1.items;
        int position = this.position;
        colorSelectedListener.onColorSelected(colors[position]);
    }
}
