/*
 * Checks the typed-signature mode of SignatureMakerActivity. The text button swaps the drawing pad
 * for the text field, and the font list offers one row per name in the font_names array. A
 * typeface set on the font view model, a colour from the colour picker and the clear button each
 * act on signatureTextView.
 */
package com.lorbevik.maker.creator.SingnatureMaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontViewModel;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.color.ColorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignatureTextTest {
    @Test
    public void textModeTypesInTheChosenFontAndClears() {
        SignatureMakerActivity activity = SignaturePad.start();
        // Clicking textBtn shows textSign, hides signatureView with GONE rather than INVISIBLE,
        // and turns isDrawMode off.
        SignaturePad.click(activity, R.id.textBtn);
        assertEquals(View.VISIBLE, activity.textSign.getVisibility());
        assertEquals(View.GONE, activity.signatureView.getVisibility());
        assertFalse(activity.isDrawMode);
        RecyclerView fonts = activity.findViewById(R.id.fontRecyclerView);
        // The adapter has one item per entry of R.array.font_names, so adding a name to that array
        // adds a row.
        assertEquals(activity.getResources().getStringArray(R.array.font_names).length, fonts.getAdapter().getItemCount());

        activity.signatureTextView.setText("Ann Lee");
        // A font picked in the list reaches the typed text through the font view model.
        ((FontViewModel) activity.viewModel.getValue()).currentTypeface.setValue(Typeface.SERIF);
        // The typeface is set on the view model's LiveData the way a pick in the list would, and
        // the main looper is idled before the text view's typeface is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(Typeface.SERIF, activity.signatureTextView.getTypeface());

        ((ColorView) activity.findViewById(R.id.textColorView)).onColorSelected(0xFF2196F3);
        // The colour view's callback was called directly with opaque blue in ARGB form (alpha FF),
        // and the text colour must equal that int exactly.
        assertEquals(0xFF2196F3, activity.signatureTextView.getCurrentTextColor());

        SignaturePad.click(activity, R.id.clearText);
        assertEquals("", activity.signatureTextView.getText().toString());
    }
}
