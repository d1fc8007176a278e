/*
 * Handles the document scanner's activity result: on RESULT_OK it parses the returned intent into
 * a scan result and, when that result carries a PDF, starts the PDF editor screen with the PDF's
 * Uri as an extra.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult;
import com.lorbevik.maker.creator.StamponDocument.pdfviewer.pdfeditor.activity.PDFViewActivity;

/** Kind 10: the document scanner's result; the scanned PDF opens in the PDF editor. */
public final class TaskContinuation implements ActivityResultCallback<ActivityResult> {
    public final Activity activity;
    public final int kind;

    public TaskContinuation(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled or failed scan returns here, before the intent is parsed, and nothing opens.
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        GmsDocumentScanningResult scan = GmsDocumentScanningResult.fromActivityResultIntent(result.getData());
        // Both the parsed result and its PDF can be null, so the editor starts only when a PDF Uri
        // exists.
        if (scan != null && scan.getPdf() != null) {
            activity.startActivity(new Intent(activity, PDFViewActivity.class).putExtra("external_document_request_uri", scan.getPdf().getUri()));
        }
    }
}
