/*
 * Closes a bottom-sheet dialog and asks the stamp maker activity to pick an image. The constructor
 * used sets the kind, and the kind decides which request code goes to pickImage and whether the
 * dialog closes before or after the pick starts.
 */
package app.listeners;

import com.lorbevik.maker.creator.StampMakerActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionCallback implements Function0 {

    public final int kind;
    public final BottomSheetDialog dialog;
    public final StampMakerActivity activity;

    /**
     * Passing the dialog first selects kind 0: dismiss, then pick with request code 125.
     */
    public DialogActionCallback(BottomSheetDialog dialog, StampMakerActivity activity) {
        this.kind = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * Passing the activity first selects kind 1: pick with request code 121, then dismiss.
     */
    public DialogActionCallback(StampMakerActivity activity, BottomSheetDialog dialog) {
        this.kind = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                dialog.dismiss();
                activity.pickImage(125);
                return Unit.INSTANCE;
            default:
                activity.pickImage(121);
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
