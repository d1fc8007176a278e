package helpers;

import colorpicker.ColorPickerFragment;
import colorpicker.ColorSelectedCallback;
import colorpicker.OnColorSelectedListener;

/** Passes a colour picked in the colour sheet (a saved swatch or the ColorView) to the sheet's host. */
public final class AtomicRefWrapper implements OnColorSelectedListener, ColorSelectedCallback {
    public final ColorPickerFragment fragment;

    public AtomicRefWrapper(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorSelected(int color) {
        fragment.listener.onColorSelected(color);
    }
}
