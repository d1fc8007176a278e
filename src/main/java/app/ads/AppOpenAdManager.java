/*
 * Keeps at most one preloaded app-open ad and shows it when the whole process returns to the
 * foreground. The constructor registers the manager for per-activity callbacks, used only to track
 * the current activity, and for process-level lifecycle events, which trigger onStart.
 * AppOpenLoadCallback fills appOpenAd after a load. AdContentCallback clears it and reloads after
 * the ad is dismissed or fails to show, and the static isAdShowing flag blocks overlapping shows.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.StampApplication;
import com.lorbevik.maker.creator.StampMakerActivity;

import androidx.lifecycle.LifecycleOwner;

public final class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
   /**
    * Null means no ad is ready; loadAd uses this as its guard, so a non-null value suppresses
    * further requests until it is cleared.
    */
   public AppOpenAd appOpenAd;
   public final StampApplication application;
   public AppOpenLoadCallback loadCallback;
   /**
    * Static, so it is shared by every manager instance and is written by AdContentCallback.
    */
   public static boolean isAdShowing;
   public Activity currentActivity;

   public AppOpenAdManager(StampApplication stampApplication) {
      this.appOpenAd = null;
      this.application = stampApplication;
      stampApplication.registerActivityLifecycleCallbacks(this);
      LifecycleOwner processOwner = ProcessLifecycleOwner.get();
      // ProcessLifecycleOwner reports ON_START when the app as a whole moves to the foreground,
      // not for each activity.
      processOwner.getLifecycle().addObserver(this);
   }

   public final void loadAd() {
      // A pending request is not tracked, so two calls before a load completes send two requests,
      // and the later result overwrites appOpenAd.
      if (this.appOpenAd == null) {
         AppOpenLoadCallback callback = new AppOpenLoadCallback(this);
         // Holds the callback for the latest request; the loaded ad arrives through
         // AppOpenLoadCallback.onAdLoaded.
         this.loadCallback = callback;
         AdRequest.Builder params = new AdRequest.Builder();
         AdRequest request = params.build();
         AppOpenLoadCallback currentCallback = this.loadCallback;
         AppOpenAd.load(this.application, "YOUR_APP_OPEN_AD_UNIT_ID", request, currentCallback);
      }
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      // Cleared when any activity is destroyed, so there is no activity to show on until the next
      // start or resume.
      this.currentActivity = null;
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityResumed(Activity activity) {
      // Records the foreground activity that onStart passes to show and checks against
      // StampMakerActivity.
      this.currentActivity = activity;
      boolean isMainActivity = activity instanceof MainActivity;
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
      this.currentActivity = activity;
      boolean isMainActivity = activity instanceof MainActivity;
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   // On return to the foreground, shows a loaded ad unless one is showing or the stamp editor is open; otherwise preloads one.
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onStart() {
      if (!isAdShowing && this.appOpenAd != null && !(this.currentActivity instanceof StampMakerActivity)) {
         Log.e("AppOpenManager", "Will show ad.");
         // A fresh callback per show, so a dismissal or a show failure clears appOpenAd and
         // triggers a reload.
         AdContentCallback callback = new AdContentCallback(this);
         AppOpenAd ad = this.appOpenAd;
         ad.setFullScreenContentCallback(callback);
         ad.show(this.currentActivity);
      } else {
         Log.d("AppOpenManager", "Can not show ad.");
         // This branch also covers a held but blocked ad; loadAd then does nothing because
         // appOpenAd is not null.
         this.loadAd();
      }

      Log.d("AppOpenManager", "onStart");
   }
}
