/*
 * Cancels its dialog when clicked; the action code has no effect on the outcome, since the default
 * branch and case 0 both call cancel.
 */
package app.image;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v ) {
        switch(action)
        {
            default:
            {
                dialog.cancel();
            }
                break;
            case 0:
            {
                dialog.cancel();
            }
                break;
        }
    }

    public final int action;
}
