// Stand-in for Google Mobile Ads' AdSize: a banner's size in dp, with the anchored adaptive size for a width.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Anchored adaptive height for a width in dp: scaled by width, at most 15% of the screen (90dp), at least 50dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources == null ? null : resources.getDisplayMetrics();
        if (metrics == null) {
            return INVALID;
        }
        int screenHeight = Math.round(metrics.heightPixels / metrics.density);
        int max = Math.min(90, Math.round(screenHeight * 0.15f));
        int height = width > 655 ? Math.round(width / 728.0f * 90.0f)
                : width > 632 ? 81
                : width > 526 ? Math.round(width / 468.0f * 60.0f)
                : width > 432 ? 68
                : Math.round(width / 320.0f * 50.0f);
        return new AdSize(width, Math.max(Math.min(height, max), 50));
    }
}
