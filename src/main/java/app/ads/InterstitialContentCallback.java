/*
 * Reacts to an interstitial shown from StampMakerActivity. On dismissal or a show failure it
 * clears the manager's ad and runs the supplied action. After a dismissal it also requests a
 * replacement for the same ad unit, and the new ad reaches the manager through
 * InterstitialLoadCallback.
 */
package app.ads;

import kotlin.jvm.functions.Function0;
import adsmanager.AdsManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import android.util.Log;

import com.lorbevik.maker.creator.StampMakerActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.Unit;

public final class InterstitialContentCallback extends FullScreenContentCallback {
   public final AdsManager manager;
   public final Function0<Unit> loader;
   public final StampMakerActivity activity;

   public InterstitialContentCallback(AdsManager interstitialManager, Function0<Unit> actionCallback, StampMakerActivity stampMakerActivity) {
      this.manager = interstitialManager;
      this.loader = actionCallback;
      this.activity = stampMakerActivity;
   }

   // Drops the shown ad and preloads the next one for the same ad unit.
   @Override
   public final void onAdDismissedFullScreenContent() {
      AdsManager owner = this.manager;
      // Cleared before loading so the manager no longer holds the ad that was already shown; the
      // replacement sets it again once it loads.
      owner.interstitialAd = null;
      // The caller's action runs right away, before the new ad has loaded.
      this.loader.invoke();
      String adUnitId = (String) owner.adUnitId;
      StampMakerActivity context = this.activity;
      String adUnitId1 = adUnitId;
      owner.adUnitId = adUnitId1;
      InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(owner);
      AdRequest.Builder value = new AdRequest.Builder();
      InterstitialAd.load(context, adUnitId1, value.build(), loadCallback);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adShowError) {
      // No reload starts after a show failure, so the manager stays without an ad until something
      // else loads one.
      this.manager.interstitialAd = null;
      this.loader.invoke();
      Log.e("TAG", "onAdFailedToShowFullScreenContent: " + adShowError.getMessage());
      System.currentTimeMillis();
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      System.currentTimeMillis();
   }
}
