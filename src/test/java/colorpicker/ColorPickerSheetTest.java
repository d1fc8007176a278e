/*
 * Opens the colour picker sheet over a small AppCompat host that records each callback, then
 * drives it by clicks and by one direct call. The checks are: a preset click reaches the host and
 * rebuilds the ten-item shade strip; a shade pick also reaches the host; the saved-colour strip
 * shows the two colours put into the shared stamp list before the sheet opens; cancel reports to
 * the host, and OK closes the sheet.
 */
package colorpicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.color.ColorView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import selection.PickerSelection;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerSheetTest {
    public static class Host extends AppCompatActivity implements PickerListener {
        /**
         * picked starts at 1, so an equality check against a delivered colour passes only after
         * onColorSelected has replaced it.
         */
        int picked = 1; boolean cancelled;
        /**
         * The theme is set before super.onCreate so AppCompat sees its theme when it builds the
         * window.
         */
        @Override protected void onCreate(Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
        public void onCancel() { cancelled = true; }
        public void onColorSelected(int color) { picked = color; }
        public void onSelection(PickerSelection s) {}
    }

    @Test
    public void presetsShadesAndSavedColoursReachTheHost() {
        app.stamps.StampStore.stampList.add(0xFF00FF00);
        app.stamps.StampStore.stampList.add(0xFFFFFFFF);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ColorPickerFragment sheet = ColorPickerFragment.newInstance();
        sheet.show(host.getSupportFragmentManager(), "circleFillcolor");
        // show only commits a fragment transaction, so the main looper is idled to run it before
        // colorView and the sheet's views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ColorView colorView = sheet.colorView;
        View preset = colorView.presetContainer.getChildAt(2).findViewById(R.id.cpv_color_panel_view);
        preset.performClick();
        assertEquals(ColorView.PRESET_COLORS[2], host.picked);
        // shades now follow the preset
        int[] shades = (int[]) colorView.swatchAdapter.items;
        assertEquals(10, shades.length);
        assertTrue(android.graphics.Color.red(shades[0]) > 200);
        colorView.onColorSelected(shades[3]);
        assertEquals(shades[3], host.picked);
        // The saved-colour strip must hold exactly the two entries added at the top of this test.
        assertEquals(2, sheet.swatchRecycler.getAdapter().getItemCount());
        sheet.getView().findViewById(R.id.cancelButton).performClick();
        assertTrue(host.cancelled);
        sheet.getView().findViewById(R.id.okButton).performClick();
        // Dismissal is also a queued fragment transaction, so isAdded is only false after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
