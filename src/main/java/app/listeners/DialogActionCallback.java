package app.listeners;

import com.lorbevik.maker.creator.StampMakerActivity;

import J3.k;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogActionCallback implements Function0 {

    public final int kind;
    public final k dialog;
    public final StampMakerActivity activity;

    /**
     * The argument order picks the kind: (dialog, activity) gives kind 0.
     */
    public DialogActionCallback(k dialog, StampMakerActivity activity) {
        this.kind = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    /**
     * (activity, dialog) gives kind 1.
     */
    public DialogActionCallback(StampMakerActivity activity, k dialog) {
        this.kind = 1;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Kind 0 dismisses before it launches picker 125. Kind 1 launches picker 121 first and
        // then dismisses.
        switch (kind) {
            case 0:
                dialog.dismiss();
                activity.launchPicker(125);
                return Unit.INSTANCE;
            default:
                activity.launchPicker(121);
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
