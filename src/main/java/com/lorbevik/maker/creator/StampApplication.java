package com.lorbevik.maker.creator;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabaseConsent;

import java.util.Locale;

import app.ads.AppOpenAdManager;

/** The application: holds the instance, the saved language, the notification channel, the consent manager and the app-open ad. */
public class StampApplication extends Application {
    public static StampApplication instance;
    public AppOpenAdManager appOpenAdManager;
    public SignatureDatabaseConsent consentManager;

    // The language the language screen saved, or the device's when none was chosen.
    public static Locale getLocale(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String language = preferences.getString("Locale.Helper.Selected.Language", preferences.getString("language", null));
        return language == null ? Locale.getDefault() : Locale.forLanguageTag(language);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MyFirebaseMessagingService posts every notification on the channel "abc".
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("abc", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        consentManager = new SignatureDatabaseConsent(this);
        // Shows an app-open ad whenever the app comes back to the foreground.
        appOpenAdManager = new AppOpenAdManager(this);
    }
}
