/*
 * Robolectric test of the consent failure path. When the consent info update fails, ads must still
 * start, the home screen's banner must get an ad view with its shimmer placeholder hidden, and a
 * later form-dismissed callback must neither start ads again nor replace the banner. The MobileAds
 * initialized flag and the AdsController started flag are shared state that outlives the activity,
 * so the test resets them by hand.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.FormError;
import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabaseConsent;
import com.lorbevik.maker.creator.ads.banner.AperoBannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import controller.AdsController;
import holders.ActivityHolder;

@RunWith(RobolectricTestRunner.class)
public class ConsentInfoUpdateHandlerTest {
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void failedConsentUpdateStillStartsAdsOnce() {
        // Cleared first, so the assertion below shows that the lazy app start alone does not
        // initialize ads.
        MobileAds.initialized = false;
        // The app starts (here, lazily): no ad starts before consent.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_first_time", true).apply();
        assertFalse(MobileAds.initialized);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignatureDatabaseConsent consent = new SignatureDatabaseConsent(home);
        ConsentInfoUpdateHandler handler = new ConsentInfoUpdateHandler(consent, new ActivityHolder(home), home);
        // Building and setting up the activity may already have touched these flags, so both are
        // cleared again right before the callback under test.
        AdsController.getInstance().started = false;
        MobileAds.initialized = false;

        handler.onConsentInfoUpdateFailure(new FormError(2, "No network."));
        // Runs work posted to the main looper, so whatever the failure handler queued has happened
        // before the flags are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(consent.consentShown.get());
        assertTrue(AdsController.getInstance().started);
        assertTrue(MobileAds.initialized);
        AperoBannerAdView banner = home.findViewById(R.id.banner_container);
        AdView firstBanner = banner.adView;
        assertNotNull(firstBanner);
        // No banner came (the stand-in has no ad): the placeholder gives way.
        assertEquals(View.GONE, banner.shimmerContainer.getVisibility());

        // A later callback (the form's) does not start the ads again.
        AdsController.getInstance().started = false;
        // started was just set back to false, so it staying false proves this second callback took
        // no start path; the same AdView instance shows no new banner was built.
        new ConsentFormHandler(consent, new ActivityHolder(home), home).onConsentFormDismissed(null);
        assertFalse(AdsController.getInstance().started);
        assertSame(firstBanner, banner.adView);
    }
}
