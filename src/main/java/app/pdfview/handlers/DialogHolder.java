package app.pdfview.handlers;

import dialogs.LoadingDialog;

import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

/**
 * Bundles a picker dialog with its activity and an index: 0 for stamps, 1 for signatures.
 */
public final class DialogHolder {
  public final int index;
  public final PDFViewActivity activity;
  public final LoadingDialog dialog;

  public DialogHolder(PDFViewActivity activity, LoadingDialog loadingDialog, int index) {
    this.index = index;
    this.activity = activity;
    this.dialog = loadingDialog;
  }
}
