/*
 * Copies the spinner's selected item, as text, into the fragment's titleView each time a selection
 * is made.
 */
package colorpicker;

import android.view.View;
import android.widget.AdapterView;

/** The colour sheet's gradient-mode spinner: the chosen mode becomes the section title. */
public final class ModeSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ColorPickerFragment fragment;
    public final int kind;

    public ModeSelectionListener(ColorPickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // String.valueOf accepts any item type and turns a null item into "null" instead of
        // throwing.
        fragment.titleView.setText(String.valueOf(parent.getItemAtPosition(position)));
    }

    /**
     * When the selection clears, the title keeps its last text.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
