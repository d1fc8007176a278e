/*
 * Routes taps on the save sheet's rows back into the SignSaveDialog that owns them. The int given
 * at construction picks the branch, and SignSaveDialog builds one instance per row with codes 0
 * through 3. Branches 1 and 2 read the owner's save tasks at tap time, so tasks assigned after the
 * sheet opens are still used.
 */
package app.stamp.editor;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.gallery.DialogClickAction;
import app.gallery.DialogDismissClick;

/**
 * Click handler for the save dialog's rows. Action 0 edits the name, 1 runs saveSignAction, 2 runs
 * savePdfAction, and any other value only calls dismiss() on the owner.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final SignSaveDialog owner;

    public ActionClickListener(SignSaveDialog signSaveDialog, int i2) {
        this.action = i2;
        this.owner = signSaveDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                final SignSaveDialog dialog = owner;
                // requireContext throws when the owner is no longer attached. The field is
                // prefilled with the current fileName, OK passes the field and the owner to
                // DialogClickAction with code 4, and Cancel uses DialogDismissClick with code 2.
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialog.requireContext());
                builder.setTitle("Edit File Name");
                final EditText editText = new EditText(dialog.getContext());
                editText.setText(dialog.fileName);
                builder.setView(editText);
                builder.setPositiveButton("OK", new DialogClickAction(editText, 4, dialog));
                builder.setNegativeButton("Cancel", new DialogDismissClick(2));
                builder.show();
                // Only this branch leaves the sheet open, so the rename prompt shows over it.
                return;
            case 1:
                SignSaveDialog owner2 = owner;
                app.listeners.StampSaveTask stampSaveTask = owner2.saveSignAction;
                // A missing save task is skipped, but dismiss() still runs either way.
                if (stampSaveTask != null) {
                    stampSaveTask.invoke();
                }
                owner2.dismiss();
                return;
            case 2:
                SignSaveDialog owner3 = owner;
                app.listeners.StampSaveTask bigpdftask = owner3.savePdfAction;
                if (bigpdftask != null) {
                    bigpdftask.invoke();
                }
                owner3.dismiss();
                return;
            default:
                owner.dismiss();
                return;
        }
    }
}
