/*
 * Handles a failed consent information update by starting the app's ads anyway, once, using the
 * same startup sequence that runs after a consent form closes. The shared AtomicBoolean on
 * SignatureDatabaseConsent ensures only one handler does the banner load and the AdsController
 * start. Two constructors take the same three values in different argument orders and set
 * identical fields.
 */
package app.ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import android.util.Log;

import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabaseConsent;
import com.lorbevik.maker.creator.ads.banner.AperoBannerAdView;

import controller.AdsController;

import holders.ActivityHolder;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfoUpdateHandler implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SignatureDatabaseConsent database;
    public final ActivityHolder host;
    public final MainActivity activity;

    public ConsentInfoUpdateHandler(SignatureDatabaseConsent appDatabase, ActivityHolder activityHolder, MainActivity mainActivity) {
        this.database = appDatabase;
        this.host = activityHolder;
        this.activity = mainActivity;
    }

    // Ads are still started once even when the consent info could not be updated.
    public void onConsentInfoUpdateFailure(FormError consentError) {
        // consentError is dereferenced without a check, so this listener expects a non-null error.
        Log.e("com.lorbevik.maker.creator.SignatureDataBase.f", "Consent info update failure: " + consentError.getMessage());
        // The first handler to flip consentShown from false to true wins; if the form handler
        // already ran, nothing below repeats.
        if (!((AtomicBoolean) database.consentShown).getAndSet(true)) {
            SignatureDatabaseConsent.onConsentObtained(activity);
            // The banner is loaded into the holder's activity, while the activity field is only
            // passed to onConsentObtained.
            MainActivity hostActivity = (MainActivity) host.activity;
            AperoBannerAdView banner = (AperoBannerAdView) hostActivity.findViewById(R.id.banner_container);
            Intrinsics.checkNotNullExpressionValue(banner, "findViewById(...)");
            banner.loadAd(hostActivity);
            AdsController.getInstance().start();
        }
    }

    public ConsentInfoUpdateHandler(SignatureDatabaseConsent appDatabase, MainActivity mainActivity, ActivityHolder activityHolder) {
        this.database = appDatabase;
        this.activity = mainActivity;
        this.host = activityHolder;
    }
}
