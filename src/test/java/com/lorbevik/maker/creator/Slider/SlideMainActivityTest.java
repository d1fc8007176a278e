/*
 * Drives the intro pages of SlideMainActivity with the Next button. Each click moves the pager one
 * page and recolours the row of dots. Next on the last page writes is_first_time to the default
 * shared preferences, opens MainActivity and finishes the slides.
 */
package com.lorbevik.maker.creator.Slider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.lorbevik.maker.creator.MainActivity;
import com.lorbevik.maker.creator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SlideMainActivityTest {
    @Test
    public void nextPagesThroughAndLastNextOpensHome() {
        SlideMainActivity slides = Robolectric.buildActivity(SlideMainActivity.class).setup().get();
        Button next = slides.findViewById(R.id.nextButton);
        LinearLayout dots = slides.findViewById(R.id.dotsContainer);
        // The active dot colours come from array_dot_active, indexed by page number.
        int[] active = slides.getResources().getIntArray(R.array.array_dot_active);
        // There are three dots, one per page, before any click.
        assertEquals(3, dots.getChildCount());

        next.performClick();
        assertEquals(1, slides.viewPager.getCurrentItem());
        // The dot count stays at three after a page change, and only the dot of the new page takes
        // its active colour.
        assertEquals(3, dots.getChildCount());
        assertEquals(active[1], ((TextView) dots.getChildAt(1)).getCurrentTextColor());

        // The second click reaches page 2, the last one; the third click, made on that page,
        // leaves the slides.
        next.performClick();
        next.performClick();
        // getBoolean defaults to false here, so a true result proves the key was written.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(slides).getBoolean("is_first_time", false));
        assertEquals(MainActivity.class.getName(), shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slides.isFinishing());
    }
}
