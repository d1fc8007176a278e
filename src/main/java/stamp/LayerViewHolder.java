/*
 * Holds the views of one layer row, each looked up once by id. A missing id makes construction
 * throw.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevik.maker.creator.R;

public final class LayerViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView deleteButton;
    public final ImageView dragHandle;
    public final ImageView lockButton;
    public final ImageView toggleButton;

    public LayerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.layerText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.toggleBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // lockButton is the view with id toggleBtn.
        this.lockButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.deleteBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.hideBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        // toggleButton, which LayerAdapter uses for visibility, is the view with id hideBtn.
        this.toggleButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.dragBtn);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.dragHandle = (ImageView) findViewById5;
    }
}
