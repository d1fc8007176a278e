/*
 * Shows a shimmer placeholder while an AdMob banner loads. The constructor inflates the layout and
 * starts the shimmer. loadAd stores the activity, creates an AdView sized by getAdSize and
 * requests a collapsible bottom banner. It then resizes the shimmer to that same size and attaches
 * a BannerAdListener that receives this view. loadAd must run before getAdSize, which needs the
 * stored activity.
 */
package com.lorbevik.maker.creator.ads.banner;

import bannerads.BannerAdListener;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.R;

import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;


public final class AperoBannerAdView extends FrameLayout {
    public final FrameLayout adContainer;
    public AdView adView;
    public MainActivity activity;
    public final ShimmerFrameLayout shimmerContainer;

    public AperoBannerAdView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates into this view itself (attachToRoot true), so the shimmer and container are
        // found on this.
        LayoutInflater.from(context).inflate(R.layout.layout_banner_nativ, this, true);
        this.shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_container_banner);
        this.adContainer = (FrameLayout) findViewById(R.id.adContainer);
        // isInEditMode is true in the layout editor, where the shimmer and ad loading are skipped.
        if (!isInEditMode()) {
            this.shimmerContainer.startShimmer();
        }
    }

    /**
     * Computes an anchored adaptive size in dp from the available width and screen height, or
     * AdSize.INVALID when screen metrics are unavailable.
     */
    private final AdSize getAdSize() {
        int width;
        WindowMetrics currentWindowMetrics;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = this.activity;
        Display display = null;
        WindowManager windowManager;
        if (activity != null) {
            windowManager = activity.getWindowManager();
        } else {
            windowManager = null;
        }
        FrameLayout frameLayout = this.adContainer;
        // Uses the container's laid-out width when it is known. Before layout it falls back to the
        // full window width, in pixels.
        if (frameLayout.getWidth() > 0) {
            width = frameLayout.getWidth();
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                if (windowManager != null) {
                    currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                } else {
                    currentWindowMetrics = null;
                }
                // On API 30 and above, a null activity makes this throw.
                Intrinsics.checkNotNull(currentWindowMetrics);
                width = currentWindowMetrics.getBounds().width();
            } else {
                if (windowManager != null) {
                    display = windowManager.getDefaultDisplay();
                }
                if (display != null) {
                    display.getMetrics(displayMetrics);
                }
                width = displayMetrics.widthPixels;
            }
        }
        // Converts pixels to dp: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (width / getResources().getDisplayMetrics().density);
        Context context = this.activity;
        Intrinsics.checkNotNull(context);
        AdSize adSize = AdSize.INVALID;
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics2;
        int screenHeight = -1;
        // Screen height in dp, left at -1 if the resources, metrics or configuration are missing.
        if (resources != null && (displayMetrics2 = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics2.heightPixels / displayMetrics2.density);
        }
        AdSize result;
        if (screenHeight == -1) {
            result = AdSize.INVALID;
        } else {
            // Anchored adaptive height: scaled by width, capped at 15% of the screen, at least 50dp
            int min = Math.min(90, Math.round(screenHeight * 0.15f));
            // Example: adWidth 360 falls in the last branch, round(360 / 320 * 50) = 56. A screen
            // 800 dp high caps at min(90, 120) = 90, and the 50 floor leaves 56, so the size is
            // 360 x 56. Width 700 would give round(700 / 728 * 90) = 87.
            int height = Math.max(Math.min(adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f), min), 50);
            result = new AdSize(adWidth, height);
        }
        return result;
    }

    public final void loadAd(MainActivity mainActivity) {
        if (!isInEditMode()) {
            this.activity = mainActivity;
            AdView adView = new AdView(mainActivity);
            this.adView = adView;
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdView adView2 = this.adView;
            if (adView2 != null) {
                adView2.setAdSize(getAdSize());
            }
            AdRequest.Builder requestParams = new AdRequest.Builder();
            Bundle bundle = new Bundle();
            // The collapsible extra with value bottom asks AdMob for a collapsible banner anchored
            // at the bottom.
            bundle.putString("collapsible", "bottom");
            requestParams.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
            AdView adView3 = this.adView;
            if (adView3 != null) {
                adView3.loadAd(requestParams.build());
            }
            ShimmerFrameLayout shimmerFrameLayout = this.shimmerContainer;
            ViewGroup.LayoutParams layoutParams = shimmerFrameLayout.getLayoutParams();
            // Recomputed here rather than read back from the AdView. The dp size is multiplied by
            // density so the placeholder matches the ad in pixels.
            AdSize adSize = getAdSize();
            float density = getResources().getDisplayMetrics().density;
            layoutParams.height = (int) (adSize.getHeight() * density);
            layoutParams.width = (int) (density * adSize.getWidth());
            shimmerFrameLayout.setLayoutParams(layoutParams);
            AdView adView4 = this.adView;
            if (adView4 != null) {
                adView4.setAdListener(new BannerAdListener(this));
            }
        }
    }
}
