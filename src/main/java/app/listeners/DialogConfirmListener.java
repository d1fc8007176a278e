/*
 * Answers a dialog button press on the stamp maker activity: kind 0 opens the export dialog, and
 * any other kind finishes the activity. The pressed button's index is not read.
 */
package app.listeners;

import android.content.DialogInterface;

import com.lorbevik.maker.creator.StampMakerActivity;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final StampMakerActivity activity;

    public DialogConfirmListener(int kind, StampMakerActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0:
                activity.showExportDialog();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
