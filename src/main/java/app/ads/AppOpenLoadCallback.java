package app.ads;

import adsdk.AdError;

import android.util.Log;

import com.google.android.gms.internal.ads.Y5_2;

import interstitial.AdLoadCallback;

public final class AppOpenLoadCallback extends AdLoadCallback {
   public final AppOpenAdManager owner;

   public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
      this.owner = appOpenAdManager;
   }

   @Override
   public final void onAdFailedToLoad(AdError adError) {
      // Only logs. appOpenAd keeps its earlier value, which is null when the request came from
      // loadAd, so the next onStart requests again.
      Log.e("TAG", "onAdFailedToLoad: failde to load");
   }

   @Override
   public final void onAdLoaded(Object loadedAd) {
      Y5_2 appOpenAd = (Y5_2) loadedAd;
      // Held until the next onStart; nothing is shown here.
      this.owner.appOpenAd = appOpenAd;
   }
}
