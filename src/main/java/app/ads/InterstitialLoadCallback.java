/*
 * Stores the outcome of an interstitial load on the shared AdsManager: the ad on success, or null
 * after logging the error on failure. A failed load therefore also discards any ad the manager
 * still held.
 */
package app.ads;

import adsmanager.AdsManager;

import com.google.android.gms.ads.LoadAdError;

import android.util.Log;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   public final AdsManager manager;

   public InterstitialLoadCallback(AdsManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError adError) {
      Log.d("AperoAd", adError.toString());
      AdsManager owner = this.manager;
      owner.interstitialAd = null;
   }

   @Override
   public final void onAdLoaded(InterstitialAd loadedAd) {
      InterstitialAd interstitialAd = loadedAd;
      this.manager.interstitialAd = interstitialAd;
      Log.d("AperoAd", "onAdLoaded Interstitial");
   }
}
