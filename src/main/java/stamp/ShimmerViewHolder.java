package stamp;

import G0.k0_2;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbevik.maker.creator.R;

/**
 * Holder for a loading placeholder cell. It keeps the shimmer layout so binding can start the
 * animation.
 */
public final class ShimmerViewHolder extends k0_2 {
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.shimmerLayout);
        I8.i_2.d(findViewById, "findViewById(...)");
        this.shimmerLayout = (ShimmerFrameLayout) findViewById;
    }
}
