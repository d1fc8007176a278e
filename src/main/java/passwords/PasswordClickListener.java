/*
 * Handles the password prompt's button by opening the viewer's current source again with the
 * entered password.
 */
package passwords;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

/** OK of the password prompt: opens the document again with the typed password. */
public final class PasswordClickListener implements DialogInterface.OnClickListener {
    public final PDFViewActivity activity;
    public final EditText passwordField;

    public PasswordClickListener(PDFViewActivity activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Reopens from activity.sourceUri, so the same document is tried again. An empty field
        // passes an empty string, not null.
        activity.openDocument(activity.sourceUri, passwordField.getText().toString());
    }
}
