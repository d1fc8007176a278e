// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The activity that starts the scan screen and hands its result back. With no camera scanner here, the scan screen
 * is the system document picker for a PDF (the scanner's own import path), as in GmsDocumentScanner.
 */
public class GmsDocumentScanningDelegateActivity extends Activity {
    /** The intent as it is sent to the scan screen. */
    public static Intent C(Context context, Intent intent) {
        return new Intent(intent);
    }

    /** The scanner's session event (status, page count) for its telemetry log; nothing is sent here. */
    public void D(t3.X4_2 status, int pages) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("application/pdf"), 0);
        }
    }

    /** The scan screen's result (the PDF's uri) goes back to the caller as it is. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
