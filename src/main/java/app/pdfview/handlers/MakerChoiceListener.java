/*
 * Opens a maker screen from a picker dialog's button. Kind 0 starts the signature maker and any
 * other kind starts the stamp maker. Both are started for a result with request code 1203 and the
 * forNew extra set to true, and the picker dialog is dismissed once the launch call returns.
 */
package app.pdfview.handlers;

import android.app.Activity;
import android.app.Dialog;

import android.content.Intent;
import android.view.View;

import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.StampMakerActivity;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;


public final class MakerChoiceListener implements View.OnClickListener {
  public final int kind;
  public final PDFViewActivity activity;
  public final Dialog dialog;

  public MakerChoiceListener(PDFViewActivity pdfViewActivity, Dialog loadingDialog, int kind) {
    this.kind = kind;
    this.activity = pdfViewActivity;
    this.dialog = loadingDialog;
  }

  @Override
  public final void onClick(View view) {
    Dialog baseDialog = this.dialog;
    Activity baseActivity = this.activity;
    // ToolClickListener builds this with kind 0 for the signature dialog and kind 1 for the stamp
    // dialog.
    switch (kind) {
      case 0:
        baseActivity.startActivityForResult(new Intent(baseActivity, SignatureMakerActivity.class).putExtra("forNew", true), 1203);
        baseDialog.dismiss();
        return;
      default:
        baseActivity.startActivityForResult(new Intent(baseActivity, StampMakerActivity.class).putExtra("forNew", true), 1203);
        baseDialog.dismiss();
        return;
    }
  }
}
