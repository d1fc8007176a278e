/*
 * Checks the start of ads from the home screen under Robolectric. One test confirms that consent
 * starts ads once and that a second home launch gets no banner ad view. It also checks that the
 * banner hides both its shimmer and ad containers when no ad arrives. A second test checks that a
 * process stop-then-start makes the app-open manager take the current activity and a new load
 * callback, while no ad is held or shown.
 */
package com.lorbevik.maker.creator.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.Start;
import com.lorbevik.maker.creator.StampApplication;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabaseConsent;
import com.lorbevik.maker.creator.ads.banner.AperoBannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ads.AppOpenAdManager;
import app.ads.AppOpenLoadCallback;
import controller.AdsController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void pastFirstRun() {
        // Runs before each test. apply() writes asynchronously, but the value is visible in memory
        // at once for the launch that follows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_first_time", true).apply();
    }

    @Test
    public void consentStartsAdsOnceAndHomeBannerGivesWayWhenNoAdComes() throws Exception {
        // started lives on a singleton shared between tests, so it is cleared to show that this
        // launch sets it.
        AdsController.getInstance().started = false;
        Activity home = Start.launch();
        ShadowLooper.idleMainLooper();
        SignatureDatabaseConsent consent = ((StampApplication) home.getApplication()).consentManager;
        // The consent flow must have been shown before started turns true.
        assertTrue(consent.consentShown.get());
        assertTrue(AdsController.getInstance().started);

        AperoBannerAdView banner = home.findViewById(R.id.banner_container);
        // The banner builds its ad view, but with no ad loaded both the shimmer and the ad
        // container end up GONE.
        assertNotNull(banner.adView);
        assertEquals(View.GONE, banner.shimmerContainer.getVisibility());
        assertEquals(View.GONE, banner.adContainer.getVisibility());

        // A second home (e.g. from a notification) asks again, but the ads start only once.
        AdsController.getInstance().started = false;
        // started was cleared again, yet this home gets no ad view, so that flag alone does not
        // decide the second start.
        Activity again = Start.launch();
        ShadowLooper.idleMainLooper();
        assertNull(((AperoBannerAdView) again.findViewById(R.id.banner_container)).adView);
    }

    @Test
    public void appOpenAdIsRequestedWhenTheAppComesToTheForeground() throws Exception {
        Activity home = Start.launch();
        AppOpenAdManager manager = ((StampApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        // Kept so the check below can show that a new callback object replaced it.
        AppOpenLoadCallback before = manager.loadCallback;
        // The app goes to the background and comes back, as ProcessLifecycleOwner reports it on a device.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The order matters: ON_STOP then ON_START is the return to the foreground that should
        // trigger the request.
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        ShadowLooper.idleMainLooper();
        assertSame(home, manager.currentActivity);
        assertNotNull(manager.loadCallback);
        assertNotSame(before, manager.loadCallback);
        // The stand-in has no ad: nothing is held or shown, and the app goes on.
        assertNull(manager.appOpenAd);
        assertTrue(!AppOpenAdManager.isAdShowing);
    }
}
