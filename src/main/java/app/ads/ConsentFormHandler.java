/*
 * Handles the dismissal of a consent form and, on success, starts the app's ads once. The
 * AtomicBoolean consentShown on the shared SignatureDatabaseConsent acts as the gate, shared with
 * the consent info failure handler. Whichever handler reaches it first calls onConsentObtained,
 * loads the banner in the held MainActivity and starts AdsController.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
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

public final class ConsentFormHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final SignatureDatabaseConsent database;
    public final ActivityHolder host;
    public final MainActivity activity;

    public ConsentFormHandler(SignatureDatabaseConsent appDatabase, ActivityHolder activityHolder, MainActivity activity) {
        this.database = appDatabase;
        this.host = activityHolder;
        this.activity = activity;
    }

    public final void onConsentFormDismissed(FormError consentError) {
        // A form error only logs; ads are not started on this path and the flag is left unchanged.
        if (consentError != null) {
            Log.e("com.lorbevik.maker.creator.SignatureDataBase.f", "Error loading consent form: " + consentError.getMessage());
        } else {
            Log.d("com.lorbevik.maker.creator.SignatureDataBase.f", "Consent form loaded and shown");
            // getAndSet returns the previous value, so only the first caller sees false and runs
            // the block; later calls leave ads untouched.
            if (!((AtomicBoolean) database.consentShown).getAndSet(true)) {
                SignatureDatabaseConsent.onConsentObtained(activity);
                MainActivity hostActivity = (MainActivity) host.activity;
                AperoBannerAdView banner = (AperoBannerAdView) hostActivity.findViewById(R.id.banner_container);
                // Throws a NullPointerException if the layout has no banner_container view.
                Intrinsics.checkNotNullExpressionValue(banner, "findViewById(...)");
                banner.loadAd(hostActivity);
                AdsController.getInstance().start();
            }
        }
    }
}
