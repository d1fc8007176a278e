/*
 * Routes full-screen ad events to one of two targets, depending on which constructor built the
 * object. For an app-open ad manager it clears the ad, reloads it and toggles the manager's global
 * showing flag. For a mediation interstitial listener it casts the listener to a wrapper and
 * forwards the event on the main thread. The kind set by the constructor picks the branch in each
 * overridden callback, and target is cast to the matching type, so the two must always agree.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.AdError;

import com.google.android.gms.internal.ads.AdLogger;

import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.Ka;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import com.google.android.gms.internal.ads.AdListenerWrapper;

// Full-screen callback shared by the app-open ad (kind 0) and the mediation adapter (kind 1).
public final class AdContentCallback extends FullScreenContentCallback {
   /**
    * 0 means target is an AppOpenAdManager; any other value goes to the listener branch through
    * the default cases.
    */
   public final int kind;
   public final Object target;

   public AdContentCallback(AppOpenAdManager appOpenAdManager) {
       this.target = appOpenAdManager;
      this.kind = 0;
   }

    /**
     * Only the listener is kept as target; the adapter argument is not stored.
     */
    public AdContentCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener mediationInterstitialListener) {
        this.target = mediationInterstitialListener;
        this.kind = 1;
    }

    private void ignoreShowError(AdError adShowError) {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch(this.kind) {
            case 0:
                AppOpenAdManager manager = (AppOpenAdManager) this.target;
                // The ad must be cleared before loadAd, because loadAd only requests a new ad when
                // appOpenAd is null; without this the spent ad would stay and no reload would
                // happen.
                manager.appOpenAd = null;
                // Resetting the static flag lets the next ON_START in AppOpenAdManager show an ad
                // again.
                AppOpenAdManager.isAdShowing = false;
                manager.loadAd();
                break;
            default:
                AdListenerWrapper wrapper = (AdListenerWrapper)((MediationInterstitialListener) this.target);
                // Throws if called off the main thread, before anything is logged or forwarded.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdClosed.");

                try {
                    ((Ka) wrapper.adListener).c();
                } catch (RemoteException e) {
                    // A failed remote call is logged and swallowed, so dismissal handling never
                    // passes a RemoteException back to the SDK.
                    AdLogger.warn("#007 Could not call remote method.", e);
                }
        }

    }

   @Override
   public void onAdFailedToShowFullScreenContent(AdError adShowError) {
      // Show failures are ignored for kind 1; for kind 0, the ad that failed is dropped and a new
      // one is requested.
      switch (this.kind) {
         case 0:
            // Going through the dismissal path also resets isAdShowing to false.
            onAdDismissedFullScreenContent();
            break;
         default:
      }
   }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch(this.kind) {
            case 0:
                // Set while the ad is on screen so AppOpenAdManager.onStart does not try to show a
                // second one.
                AppOpenAdManager.isAdShowing = true;
                break;
            default:
                AdListenerWrapper wrapper = (AdListenerWrapper)((MediationInterstitialListener) this.target);
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLogger.debug("Adapter called onAdOpened.");

                try {
                    ((Ka) wrapper.adListener).p();
                } catch (RemoteException e) {
                    AdLogger.warn("#007 Could not call remote method.", e);
                }
        }

    }
}
