package com.lorbevik.maker.creator;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.google.android.ump.ConsentRequestParameters;
import com.lorbevik.maker.creator.Language.LanguagesActivity;
import com.lorbevik.maker.creator.SignatureDataBase.SignatureDatabaseConsent;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

import app.ads.ConsentInfoUpdateHandler;
import app.listeners.MainMenuClickListener;
import app.pdf.signature.DelayedAction;
import holders.ActivityHolder;

/** The home screen: one card per feature. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A first run goes through the language choice and the intro slides, which open home when done.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_first_time", false)) {
            startActivity(new Intent(this, LanguagesActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        // Each card opens its screen through MainMenuClickListener's destination code.
        int[] cards = {R.id.card_signature, R.id.card_stamp_document, R.id.card_settings, R.id.card_watermark, R.id.card_stamp_maker, R.id.card_gallery};
        for (int destination = 0; destination < cards.length; destination++) {
            findViewById(cards[destination]).setOnClickListener(new MainMenuClickListener(this, destination));
        }
        // The saved stamps, with their own create button.
        findViewById(R.id.card_stamps).setOnClickListener(v -> startActivity(new Intent(this, StampsActivity.class)));
        // Consent first; the handlers then start the ads (the banner below the cards) once.
        SignatureDatabaseConsent consentManager = ((StampApplication) getApplication()).consentManager;
        ConsentInfoUpdateHandler consentHandler = new ConsentInfoUpdateHandler(consentManager, new ActivityHolder(this), this);
        consentManager.consentInformation.requestConsentInfoUpdate(this, new ConsentRequestParameters.Builder().build(),
                new DelayedAction(consentHandler, 4)::run, consentHandler);
    }
}
