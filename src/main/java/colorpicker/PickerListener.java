/*
 * Contract the color picker's host must implement: a cancel, a chosen color, or a selection
 * result.
 */
package colorpicker;

import selection.PickerSelection;

public interface PickerListener {
	
    void onCancel();
	
    void onColorSelected(int color);
	
    void onSelection(final PickerSelection selection);
    
}
