package app.gallery;

import G0.k0_2;

import android.view.View;
import android.widget.ImageView;

import com.lorbevik.maker.creator.R;

public final class ThumbnailViewHolder extends k0_2 {
    public final ImageView thumbnail;

    public ThumbnailViewHolder(View view) {
        super(view);
        // The inflated layout must contain imageView2 as an ImageView, or the cast fails.
        View found = view.findViewById(R.id.imageView2);
        I8.i_2.d(found, "findViewById(...)");
        this.thumbnail = (ImageView) found;
    }
}
