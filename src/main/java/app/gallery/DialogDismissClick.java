/*
 * Closes a dialog after a button press and does nothing else. Modes 0 and 1 leave the dialog open,
 * mode 2 cancels it, and mode 3 and every mode above it dismiss it. Cancel differs from dismiss in
 * that it also fires the dialog's cancel listener.
 */
package app.gallery;

import android.content.DialogInterface;

import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

public final class DialogDismissClick implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogDismissClick(int mode) {
        this.mode = mode;
    }

    private final void ignoreClick(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                return;
            case 1: {
                int flag = StampsActivity.ZERO_VALUE;
                return;
            }
            case 2:
                dialog.cancel();
                return;
            case 3: {
                int code = StampMakerActivity.DEFAULT_FILTER_CODE;
                break;
            }
            default: {
                break;
            }
        }

        dialog.dismiss();
    }
}
