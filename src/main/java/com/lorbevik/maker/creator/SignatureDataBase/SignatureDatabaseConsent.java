package com.lorbevik.maker.creator.SignatureDataBase;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.lorbevik.maker.creator.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The consent manager (UMP), one per app (StampApplication holds it), so consent is gathered and
 * the ads are started only once. (The shrinker merged it with the signature DAO under this name;
 * that role is its own class.)
 */
public final class SignatureDatabaseConsent {
    public final ConsentInformation consentInformation;
    /** Set by the first consent callback that starts the ads. */
    public final AtomicBoolean consentShown = new AtomicBoolean(false);

    public SignatureDatabaseConsent(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /** With consent gathered, the ad SDK may run. */
    public static void onConsentObtained(MainActivity activity) {
        MobileAds.initialize(activity);
    }
}
