// Stand-in for ML Kit's GmsDocumentScanner (not served): with no camera scanner here, the scan screen is the
// system document picker for a PDF, the scanner's own "import" path.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GmsDocumentScanner extends docscan.DocumentScanner {
    final GmsDocumentScannerOptions options;

    GmsDocumentScanner(GmsDocumentScannerOptions options) {
        super(new scanoptions.ScannerOptions(options.galleryImportAllowed, options.pageLimit, options.resultFormats));
        this.options = options;
    }

    /** The IntentSender that starts a scan; its result is read with GmsDocumentScanningResult. */
    public Task<IntentSender> getStartScanIntent(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf");
        PendingIntent pending = PendingIntent.getActivity(activity, 0, pick, PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forResult(pending.getIntentSender());
    }
}
