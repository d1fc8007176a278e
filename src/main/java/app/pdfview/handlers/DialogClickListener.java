/*
 * Handles clicks on the viewer's dialogs, choosing the reaction by the kind fixed at construction
 * rather than by the pressed button. Kinds 0, 2 and 3 finish the activity and kind 1 saves the
 * edits. Kind 4 shows a toast and deletes the document. Any other kind undoes every pending edit
 * and puts the viewer back into its plain reading state.
 */
package app.pdfview.handlers;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

import java.util.Stack;

import pdf.undo.UndoAction;

import pdf.undo.UndoManager;

import utils.ActivityUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final PDFViewActivity activity;

  public DialogClickListener(PDFViewActivity pdfViewActivity, int kind) {
    this.kind = kind;
    this.activity = pdfViewActivity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // The which argument is never read, so every button of a dialog gives the same reaction.
    switch (kind) {
      case 0:
        dialogInterface.dismiss();
        ((PDFViewActivity) this.activity).finish();
        return;
      case 1:
        dialogInterface.dismiss();
        PDFViewActivity.saveEdits((PDFViewActivity) this.activity);
        return;
      case 2:
        ((PDFViewActivity) this.activity).finish();
        return;
      case 3:
        dialogInterface.cancel();
        ((PDFViewActivity) this.activity).finish();
        return;
      case 4:
        {
          dialogInterface.cancel();
          PDFViewActivity pdfActivity = this.activity;
          ActivityUtils.update(pdfActivity);
          Toast.makeText(pdfActivity, 2131952154, 0).show();
          PDFViewActivity.deleteDocument(pdfActivity);
          return;
        }
      default:
        {
          PDFViewActivity activity = (PDFViewActivity) this.activity;
          UndoManager undoManager = activity.undoManager;
          // Roll back every pending edit
          Stack stack = undoManager.undoStack;
          // Each popped action's owner undoes it. The change count and the has-changes flag are
          // reset only when at least one action was undone.
          if (!stack.isEmpty()) {
            while (!stack.isEmpty()) {
              ((UndoAction) stack.pop()).owner.undo();
            }
            undoManager.changeCount = 0;
            undoManager.activity.setHasChanges(false);
          }
          // Both buttons are re-enabled even when the stack was already empty. Then state mode 0,
          // edit state -1 and enabled links restore normal viewing before the dialog closes.
          activity.undoButton.setEnabled(true);
          activity.redoButton.setEnabled(true);
          activity.mPdfView.setStateMode(0);
          activity.mPdfView.setEditState(-1);
          activity.mPdfView.setOutLinkEnability(true);
          dialogInterface.cancel();
          activity.bottomBar.reset();
          activity.releaseResources();
          return;
        }
    }
  }
}
