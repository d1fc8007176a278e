/*
 * Holder for the picker's add-button row; it keeps only the inflated view.
 */
package stamp;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class AddViewHolder extends RecyclerView.ViewHolder {
    public AddViewHolder(View view) {
        super(view);
    }
}
