/*
 * Holds a template cell's image view, found once by the id imageView2.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

import com.lorbevik.maker.creator.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;

    public ThumbnailViewHolder(View view) {
        super(view);
        View found = view.findViewById(R.id.imageView2);
        // Throws NullPointerException if the inflated layout has no view with this id.
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.thumbnail = (ImageView) found;
    }
}
