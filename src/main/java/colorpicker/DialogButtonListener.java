/*
 * Click listener for the picker's two dialog buttons: action id 0 forwards to the host listener's
 * onCancel, and any other id dismisses the fragment.
 */
package colorpicker;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int actionId;
    public final ColorPickerFragment owner;

    public DialogButtonListener(ColorPickerFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ColorPickerFragment hostFragment = this.owner;
        // The id-0 path does not call dismiss itself.
        if (actionId != 0) {
            hostFragment.dismiss();
        } else {
            hostFragment.listener.onCancel();
        }
    }
}
