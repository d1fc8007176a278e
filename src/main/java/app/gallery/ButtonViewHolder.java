/*
 * Wraps the first cell of MixedFileAdapter. It keeps no view references, and that adapter sets its
 * click listener on the item view when the cell is bound.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public ButtonViewHolder(View view) {
        super(view);
    }

}
