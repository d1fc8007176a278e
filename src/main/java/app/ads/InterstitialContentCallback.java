package app.ads;

import admanager.ActionCallback;
import admanager.InterstitialManager;

import adsdk.AdRequestHolder;
import adsdk.FullScreenCallback;

import adstatus.AdShowError;

import android.util.Log;

import com.lorbevik.maker.creator.StampMakerActivity;

import interstitial.InterstitialAdLoader;

import request.AdRequestParams;

public final class InterstitialContentCallback extends FullScreenCallback {
   public final InterstitialManager manager;
   public final ActionCallback loader;
   public final StampMakerActivity activity;

   public InterstitialContentCallback(InterstitialManager interstitialManager, ActionCallback actionCallback, StampMakerActivity stampMakerActivity) {
      this.manager = interstitialManager;
      this.loader = actionCallback;
      this.activity = stampMakerActivity;
   }

   // Drops the shown ad and preloads the next one for the same ad unit.
   @Override
   public final void onAdDismissedFullScreenContent() {
      InterstitialManager owner = this.manager;
      // The ad is cleared before onAdFinished runs, so the finished callback and any later show
      // never see the dismissed ad.
      owner.ad = null;
      this.loader.onAdFinished();
      String adUnitId = (String) owner.adUnitId;
      StampMakerActivity context = this.activity;
      String adUnitId1 = adUnitId;
      owner.adUnitId = adUnitId1;
      // The new load reports to the same manager, so the next show can use the preloaded ad.
      InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(owner);
      AdRequestParams value = new AdRequestParams();
      InterstitialAdLoader.load(context, adUnitId1, new AdRequestHolder(value), loadCallback);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdShowError adShowError) {
      // A failed show clears the ad but, unlike dismissal, starts no new load.
      this.manager.ad = null;
      this.loader.onAdFinished();
      Log.e("TAG", "onAdFailedToShowFullScreenContent: " + (String) adShowError.message);
      System.currentTimeMillis();
   }

   @Override
   public final void onAdShowedFullScreenContent() {
      System.currentTimeMillis();
   }
}
