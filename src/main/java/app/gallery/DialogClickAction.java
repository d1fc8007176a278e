/*
 * Runs the confirming action of a delete or rename dialog. The constructor stores a source, a mode
 * and a target, and onClick casts them according to the mode. Modes 0 to 3 ask a file-browser view
 * model, reached through the source screen, to delete the target File. Any other mode reads a name
 * from an EditText source and applies it to a SignSaveDialog target.
 */
package app.gallery;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbevik.maker.creator.StampsGallery.StampsActivity;

import app.stamp.editor.SignSaveDialog;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

// Dialog button listener; the mode picks between deleting a file and renaming.
public final class DialogClickAction implements DialogInterface.OnClickListener {

    /**
     * The screen holding the view model in the delete modes, or the EditText that supplies the new
     * name in the rename mode.
     */
    public final Object source;
    /**
     * The File to delete in modes 0 to 3, or the SignSaveDialog in the rename mode.
     */
    public final Object target;
    public final int mode;

    public DialogClickAction(Object source, int mode, Object target) {
        this.mode = mode;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        Object source = this.source;
        switch (this.mode) {
            case 0: {
                ((FileBrowserViewModel) ((StampFolderFragment) source).viewModelLazy.getValue()).deleteFile((File) target);
                return;
            }
            case 1: {
                ((FileBrowserViewModel) ((StampGridFragment) source).viewModelLazy.getValue()).deleteFile((File) target);
                return;
            }
            case 2: {
                ((FileBrowserViewModel) ((GalleryFragment) source).viewModel.getValue()).deleteFile((File) target);
                return;
            }
            case 3: {
                int flag = StampsActivity.ZERO_VALUE;
                ((StampsActivity) source).getViewModel().deleteFile((File) target);
                return;
            }
            default: {
                // The text is taken exactly as typed, so an empty string is accepted as the new
                // file name.
                String newFilename = ((EditText) source).getText().toString();
                SignSaveDialog saveDialog = (SignSaveDialog) this.target;
                saveDialog.getClass();
                Intrinsics.checkNotNullParameter(newFilename, "newFilename");
                TextView titleView = saveDialog.titleText;
                // The title is set before fileName. If the title view is missing, nothing is
                // changed, the dialog stays open and the exception propagates.
                if (titleView != null) {
                    titleView.setText(newFilename);
                    saveDialog.fileName = newFilename;
                    dialog.dismiss();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("bottomSheetMenuTitleText");
                throw null;
            }
        }
    }
}
