/*
 * Swaps the banner's loading state for its result. Both callbacks stop and hide the shimmer; a
 * successful load puts the ad view into the emptied container, while a failure hides the
 * container.
 */
package bannerads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lorbevik.maker.creator.ads.banner.AperoBannerAdView;

/** The home banner's load events: a loaded banner replaces the shimmer placeholder; a failed one hides both. */
public final class BannerAdListener extends AdListener {
    private final AperoBannerAdView banner;

    public BannerAdListener(AperoBannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded() {
        banner.shimmerContainer.stopShimmer();
        banner.shimmerContainer.setVisibility(View.GONE);
        // Clearing first keeps a repeated load from adding the ad view a second time, which
        // addView rejects while the view still has a parent.
        banner.adContainer.removeAllViews();
        banner.adContainer.addView(banner.adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        banner.shimmerContainer.stopShimmer();
        banner.shimmerContainer.setVisibility(View.GONE);
        banner.adContainer.setVisibility(View.GONE);
    }
}
