/*
 * Placeholder row holder for the stamp picker. It keeps the shimmer layout so that binding can
 * start its animation, and construction throws if the layout lacks shimmerLayout.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbevik.maker.creator.R;

public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.shimmerLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.shimmerLayout = (ShimmerFrameLayout) findViewById;
    }
}
