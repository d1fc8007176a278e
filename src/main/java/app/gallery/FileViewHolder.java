package app.gallery;

import G0.k0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * These fields stay null until the adapter assigns them after inflating the view.
 */
public final class FileViewHolder extends k0_2 {

    public TextView nameLabel;
    public ImageView thumbnail;

    public FileViewHolder(View view) {
        super(view);
    }

}
