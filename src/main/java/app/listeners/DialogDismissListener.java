/*
 * Closes the given bottom-sheet dialog when its view is clicked; kind 0 and every other kind take
 * the same dismiss path.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
