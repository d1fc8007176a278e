/*
 * Holds the views of one gallery row: a thumbnail, a menu button, a title and a subtitle. They are
 * looked up once when the holder is created, so binding does not search the view tree again.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlinx.coroutines.Job;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView menuButton;
    public final TextView titleView;
    public final TextView subtitleView;
    // The PDF preview launched by the last bind, cancelled when the holder is bound again.
    public Job previewJob;

    public GalleryItemViewHolder(View view) {
        super(view);
        // Each lookup is checked for null, so a row layout missing one of these ids fails at
        // holder creation rather than later at bind time.
        View findViewById = view.findViewById(2131296749);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.thumbnail = (ImageView) findViewById;
        findViewById = view.findViewById(2131296887);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.menuButton = (ImageView) findViewById;
        findViewById = view.findViewById(2131297276);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (TextView) findViewById;
        findViewById = view.findViewById(2131296801);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.subtitleView = (TextView) findViewById;
    }
}
