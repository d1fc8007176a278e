/*
 * Bundles an activity, a dialog and an index so they travel together as one value, with no
 * behaviour of its own. ToolClickListener passes index 0 for the stamp picker and 1 for the
 * signature picker.
 */
package app.pdfview.handlers;

import android.app.Dialog;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

public final class DialogHolder {
  public final int index;
  public final PDFViewActivity activity;
  public final Dialog dialog;

  public DialogHolder(PDFViewActivity activity, Dialog loadingDialog, int index) {
    this.index = index;
    this.activity = activity;
    this.dialog = loadingDialog;
  }
}
