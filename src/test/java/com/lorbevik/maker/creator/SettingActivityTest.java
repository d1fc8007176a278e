/*
 * The settings language row must open the language screen with fromsetting set to true, and the
 * toolbar's back arrow must finish settings.
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.lorbevik.maker.creator.Language.LanguagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Test
    public void languageRowOpensLanguagesFromSettingsAndArrowGoesBack() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.language_setting).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        assertEquals(LanguagesActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("fromsetting", false));

        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The arrow has no id here, so every ImageButton child of the toolbar is clicked; the
        // navigation button is one of them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }
}
