package app.ads;

import admanager.InterstitialManager;

import adsdk.AdError;

import android.util.Log;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAdLoader;

public final class InterstitialLoadCallback extends AdLoadCallback {
   public final InterstitialManager manager;

   public InterstitialLoadCallback(InterstitialManager manager) {
      this.manager = manager;
   }

   @Override
   public final void onAdFailedToLoad(AdError adError) {
      Log.d("AperoAd", adError.toString());
      InterstitialManager owner = this.manager;
      // With ad cleared, the manager holds nothing to show until a later load succeeds.
      owner.ad = null;
   }

   @Override
   public final void onAdLoaded(Object loadedAd) {
      InterstitialAdLoader interstitialAd = (InterstitialAdLoader) loadedAd;
      // Replaces any ad the manager already holds.
      this.manager.ad = interstitialAd;
      Log.d("AperoAd", "onAdLoaded Interstitial");
   }
}
