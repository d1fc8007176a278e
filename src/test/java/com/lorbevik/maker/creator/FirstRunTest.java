/*
 * Walks a fresh install from launch to home. The first Start.launch gives the language screen, and
 * choosing row 1 and Done starts the intro slides with that intent. The third Next finishes the
 * slides and starts home. A second launch then goes straight to home, and the first-run flag in
 * default preferences is set.
 */
package com.lorbevik.maker.creator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.Language.LanguagesActivity;
import com.lorbevik.maker.creator.Slider.SlideMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void firstRunGoesThroughLanguageAndSlidesToHome() throws Exception {
        // First start: home hands over to the language choice.
        LanguagesActivity languages = (LanguagesActivity) Start.launch();
        // Runs queued main-thread work so the list has laid out its rows; before layout,
        // findViewHolderForAdapterPosition(1) has no holder to return.
        ShadowLooper.idleMainLooper();
        RecyclerView list = languages.findViewById(R.id.language_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        languages.done.performClick();
        Intent next = shadowOf(languages).getNextStartedActivity();
        assertEquals(SlideMainActivity.class.getName(), next.getComponent().getClassName());

        // Three slides; the last Next opens home.
        SlideMainActivity slides = Robolectric.buildActivity(SlideMainActivity.class, next).setup().get();
        Button nextButton = slides.findViewById(R.id.nextButton);
        nextButton.performClick();
        nextButton.performClick();
        // Two clicks must leave the slides open; only the third may finish them.
        assertFalse(slides.isFinishing());
        nextButton.performClick();
        assertTrue(slides.isFinishing());
        next = shadowOf(slides).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Later starts go straight to home.
        Activity home = Start.launch();
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.card_stamp_maker).isShown());
        // The default of false means this passes only if the flow itself wrote true under
        // is_first_time.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_first_time", false));
    }
}
