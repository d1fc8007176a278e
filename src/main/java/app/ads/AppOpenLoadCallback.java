/*
 * Receives the result of an app-open request made by AppOpenAdManager.loadAd and stores a
 * successful ad on that manager. A failure is only logged, which leaves appOpenAd null so the next
 * ON_START asks again.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;

import android.util.Log;

import com.google.android.gms.ads.appopen.AppOpenAd;


public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
   public final AppOpenAdManager owner;

   public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
      this.owner = appOpenAdManager;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError adError) {
      Log.e("TAG", "onAdFailedToLoad: failde to load");
   }

   @Override
   public final void onAdLoaded(AppOpenAd loadedAd) {
      AppOpenAd appOpenAd = loadedAd;
      this.owner.appOpenAd = appOpenAd;
   }
}
