package app.gallery;

import G0.k0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevik.maker.creator.R;

public final class PdfViewHolder extends k0_2 {
    public final ImageView thumbnail;
    public final TextView nameLabel;
    public final TextView infoLabel;
    /**
     * The layout must provide imageView2, name and type views of these widget types, or the casts
     * below fail.
     */
    public PdfViewHolder(View view) {
        super(view);
        View imageFound = view.findViewById(R.id.imageView2);
        I8.i_2.d(imageFound, "findViewById(...)");
        this.thumbnail = (ImageView) imageFound;
        View nameFound = view.findViewById(R.id.name);
        I8.i_2.d(nameFound, "findViewById(...)");
        this.nameLabel = (TextView) nameFound;
        View infoFound = view.findViewById(R.id.type);
        I8.i_2.d(infoFound, "findViewById(...)");
        this.infoLabel = (TextView) infoFound;
    }
}
