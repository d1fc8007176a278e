package stamp;

import G0.k0_2;

import android.view.View;
import android.widget.ImageView;

import com.lorbevik.maker.creator.R;

/**
 * Holder for a stamp thumbnail cell, using the image view with id img.
 */
public final class ImageViewHolder extends k0_2 {
    public final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.img);
        I8.i_2.d(findViewById, "findViewById(...)");
        this.imageView = (ImageView) findViewById;
    }
}
