/*
 * Holds a stamp cell's image and name views. Both fields start null, and
 * StampListAdapter.onCreateViewHolder assigns them after construction.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class FileViewHolder extends RecyclerView.ViewHolder {

    public TextView nameLabel;
    public ImageView thumbnail;

    public FileViewHolder(View view) {
        super(view);
    }

}
