/*
 * Holds one font row; the adapter assigns its label after inflating the layout.
 */
package app.fonts;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public TextView label;

    public FontViewHolder(View view) {
        super(view);
    }
}
