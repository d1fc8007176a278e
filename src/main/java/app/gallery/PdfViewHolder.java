/*
 * Holds the views of a MixedFileAdapter file cell, looked up once by id at construction, together
 * with that cell's pending PDF preview job.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlinx.coroutines.Job;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevik.maker.creator.R;

public final class PdfViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView nameLabel;
    public final TextView infoLabel;
    // The PDF preview launched by the last bind, cancelled when the holder is bound again.
    public Job previewJob;
    /**
     * The inflated layout must contain imageView2, name and type, or one of the null checks throws
     * NullPointerException.
     */
    public PdfViewHolder(View view) {
        super(view);
        View imageFound = view.findViewById(R.id.imageView2);
        Intrinsics.checkNotNullExpressionValue(imageFound, "findViewById(...)");
        this.thumbnail = (ImageView) imageFound;
        View nameFound = view.findViewById(R.id.name);
        Intrinsics.checkNotNullExpressionValue(nameFound, "findViewById(...)");
        this.nameLabel = (TextView) nameFound;
        View infoFound = view.findViewById(R.id.type);
        Intrinsics.checkNotNullExpressionValue(infoFound, "findViewById(...)");
        this.infoLabel = (TextView) infoFound;
    }
}
