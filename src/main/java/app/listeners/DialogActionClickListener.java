package app.listeners;

import android.view.View;

import com.lorbevik.maker.creator.StampMakerActivity;

import J3.k;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int kind;
    public final StampMakerActivity activity;
    public final k dialog;

    public DialogActionClickListener(StampMakerActivity activity, k dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each action runs on the activity before the dialog closes. Kind 0 adds a shape, 1
        // replaces the image, 2 moves the stamp, and any other value flips it.
        switch (kind) {
            case 0:
                activity.addShape();
                dialog.dismiss();
                break;
            case 1:
                activity.replaceImage();
                dialog.dismiss();
                break;
            case 2:
                activity.moveStamp();
                dialog.dismiss();
                break;
            default:
                activity.flipStamp();
                dialog.dismiss();
                break;
        }
    }
}
