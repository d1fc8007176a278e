/*
 * Looks up the brushIcon view once when a row is created, so each bind in BrushPicker only sets
 * its drawable.
 */
package brushes;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

/** One brush of the brush list: its icon. */
public final class BrushViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public BrushViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.brushIcon);
    }
}
