// Stand-in for the Apero ads SDK's AdCallback (com.ads.control, not on Maven Central): what a native banner reports to the app.
package com.ads.control.funtion;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AdCallback {
    public void onUnifiedNativeAdLoaded(NativeAd unifiedNativeAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    // The step the app runs after an ad (or at once, with no ad to show).
    public void onNextAction() {
    }
}
