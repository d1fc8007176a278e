/*
 * Callback through which a swatch click delivers the chosen color as a packed ARGB int.
 */
package colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
