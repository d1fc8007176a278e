package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

// Full-screen callback of the app-open ad (kind 0). Kind 1 was the ad SDK's own mediation adapter
// callback, merged in here; it belongs to the SDK, which a stand-in replaces.
public final class AdContentCallback extends FullScreenContentCallback {
   /**
    * With kind 0 the target is an AppOpenAdManager.
    */
   public final int kind;
   public final Object target;

   public AdContentCallback(AppOpenAdManager appOpenAdManager) {
       this.target = appOpenAdManager;
      this.kind = 0;
   }

    private void ignoreShowError(AdError adShowError) {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch(this.kind) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                // appOpenAd must be null before loadAd, because loadAd only sends a request when
                // no ad is held.
                manager.appOpenAd = null;
                AppOpenAdManager.isAdShowing = false;
                manager.loadAd();
                break;
        }

    }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError adShowError) {
      // Show failures are ignored for both kinds; for kind 0, appOpenAd stays set and isAdShowing
      // is unchanged.
      switch (this.kind) {
         default:
      }
   }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch(this.kind) {
            case 0:
                // AppOpenAdManager.onStart reads this static flag so it does not start a second ad
                // while one is on screen.
                AppOpenAdManager.isAdShowing = true;
                break;
        }

    }
}
