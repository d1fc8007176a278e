package app.listeners;

import android.view.View;

import com.lorbevik.maker.creator.StampMakerActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogActionClickListener implements View.OnClickListener {

    public final int kind;
    public final StampMakerActivity activity;
    public final BottomSheetDialog dialog;

    public DialogActionClickListener(StampMakerActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each action runs on the activity before the dialog closes. Kind 0 adds a circle, 1 an
        // oval, 2 a rectangle, and any other value a polygon.
        switch (kind) {
            case 0:
                activity.addCircleStamp();
                dialog.dismiss();
                break;
            case 1:
                activity.addOvalStamp();
                dialog.dismiss();
                break;
            case 2:
                activity.addRectangleStamp();
                dialog.dismiss();
                break;
            default:
                activity.addPolygonStamp();
                dialog.dismiss();
                break;
        }
    }
}
