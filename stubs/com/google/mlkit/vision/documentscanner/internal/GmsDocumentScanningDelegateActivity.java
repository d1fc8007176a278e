// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package com.google.mlkit.vision.documentscanner.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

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

    /** The scan screen's PDF is copied into the app's cache and goes back as a file uri, as the scanner's does. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getData() != null) {
            File scan = new File(getCacheDir(), "mlkit_docscan_ui_client/" + System.currentTimeMillis() + ".pdf");
            scan.getParentFile().mkdirs();
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Files.copy(in, scan.toPath());
                data = new Intent().setData(Uri.fromFile(scan));
            } catch (IOException e) {
                resultCode = RESULT_CANCELED;
                data = null;
            }
        }
        setResult(resultCode, data);
        finish();
    }
}
