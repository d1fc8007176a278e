/*
 * Tests the language screen opened with the fromsetting extra. Done stays disabled until the
 * native banner answers, whether it reports no ad or a loaded ad. Picking a row must store the
 * code, the position and the display name in default preferences. It must also apply the locale to
 * the app's own accessor, the application's resources and AppCompat's app locales, and then finish
 * without starting the intro. A saved position must come back highlighted with the right language
 * name.
 */
package com.lorbevik.maker.creator.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ads.control.ads.nativeads.NativeBannerMedium;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguagesActivityTest {
    /**
     * The extra tells the activity it was opened from settings; a launch without it leads into the
     * intro slides.
     */
    private static ActivityController<LanguagesActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LanguagesActivity.class).putExtra("fromsetting", true);
        return Robolectric.buildActivity(LanguagesActivity.class, intent);
    }

    /**
     * Returns null-safe only after the list is laid out; callers use a screen that has passed
     * setup or an idle.
     */
    private static View row(LanguagesActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.language_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenLanguageIsSavedAndApplied() {
        // Only create runs here, so Done's state can be read before the banner has had a chance to
        // answer.
        ActivityController<LanguagesActivity> controller = open().create();
        LanguagesActivity activity = controller.get();
        // Done waits for the native banner's answer; the stand-in reports no ad.
        assertFalse(activity.done.isEnabled());
        controller.start().postCreate(null).resume().visible();
        // The banner's answer arrives through queued main-thread work, so the looper is idled
        // before Done is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.done.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.language_progress).getVisibility());

        // Row 3 is French, stored as fr with the display name French français.
        row(activity, 3).performClick();
        activity.done.performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("fr", preferences.getString("language_preference", null));
        assertEquals("fr", preferences.getString("language", null));
        assertEquals(3, preferences.getInt("language_preference_pos", -1));
        assertEquals("French français", preferences.getString("selected_language", null));
        assertEquals(Locale.FRENCH, StampApplication.getLocale(activity));
        assertEquals(Locale.FRENCH, activity.getApplication().getResources().getConfiguration().getLocales().get(0));
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        // Opened from settings: no intro slides, back to settings.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadedBannerAlsoEnablesDone() {
        LanguagesActivity activity = open().create().get();
        ((NativeBannerMedium) activity.findViewById(R.id.ad_layout)).getCallback().onUnifiedNativeAdLoaded(new NativeAd() {});
        assertTrue(activity.done.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.language_progress).getVisibility());
    }

    @Test
    public void savedChoiceIsHighlightedAndNamedAfterItsCode() {
        // apply updates the in-memory preferences at once, so the activity reads position 5 when
        // it is built right after.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("language_preference_pos", 5).apply();
        LanguagesActivity activity = open().setup().get();
        View saved = row(activity, 5);
        assertEquals("Indonesian", ((TextView) saved.findViewById(R.id.language)).getText().toString());
        // Drawables from the same resource share a ConstantState, so comparing those proves the
        // row uses the selected background even though the instances differ.
        assertEquals(RuntimeEnvironment.getApplication().getDrawable(R.drawable.selected_language_row_background).getConstantState(),
                saved.findViewById(R.id.item).getBackground().getConstantState());
    }
}
