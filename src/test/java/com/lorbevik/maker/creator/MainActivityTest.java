/*
 * Marks the first run as done and checks that the start leads to home. Each of seven home cards
 * must then start its own screen. The two arrays are parallel: clicking cards[i] must start
 * screens[i].
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.preference.PreferenceManager;

import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.StampsGallery.GalleryActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.stampondocument.StamponDocumentActivity;
import com.lorbevik.maker.creator.WaterMark.WatermarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsHomeWhoseCardsOpenTheirScreens() throws Exception {
        // Past the first run (language and intro slides), the start opens home.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_first_time", true).apply();
        Activity home = Start.launch();
        assertTrue(home instanceof MainActivity);
        int[] cards = {R.id.card_signature, R.id.card_stamp_document, R.id.card_settings, R.id.card_watermark,
                R.id.card_stamp_maker, R.id.card_gallery, R.id.card_stamps};
        Class<?>[] screens = {SignatureMakerActivity.class, StamponDocumentActivity.class, SettingActivity.class,
                WatermarkActivity.class, StampMakerActivity.class, GalleryActivity.class, StampsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // The intent is consumed on each pass, so every check sees only the card just clicked.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
