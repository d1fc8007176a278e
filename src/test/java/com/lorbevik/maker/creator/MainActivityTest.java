package com.lorbevik.maker.creator;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsHomeCards() throws Exception {
        // Past the first run (language and intro slides), the start opens home.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_first_time", true).apply();
        Activity home = Start.launch();
        assertTrue(home instanceof MainActivity);
        for (int card : new int[] {R.id.card_signature, R.id.card_stamp_document, R.id.card_settings,
                R.id.card_watermark, R.id.card_stamp_maker, R.id.card_gallery}) {
            assertTrue(home.findViewById(card).isShown());
        }
    }
}
