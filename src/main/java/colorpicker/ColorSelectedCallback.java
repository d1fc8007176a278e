/*
 * Single-method callback that receives a color as an int.
 */
package colorpicker;

public interface ColorSelectedCallback {
    void onColorSelected(int color);
}
