// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package docscan;

import android.util.Log;

import com.google.android.gms.common.Feature;

import gmscommon.ActionCallback;
import scanlog.ScanErrorCode;
import scanlog.ScanUiEvent;
import scanoptions.ScannerOptions;

/** The scanner client behind GmsDocumentScanner: its options, the API features it needs and its event log. */
public class DocumentScanner {
    public static boolean moduleInstallRequested;
    public static int requestCounter;

    public Object loggingContext;
    public final Logger logger = new Logger();
    public final Feature[] features = {scanmodule.Features.scannerFeature};
    public final ScannerOptions options;

    public DocumentScanner(ScannerOptions options) {
        this.options = options;
    }

    public void logError(ScanErrorCode code, long elapsedRealtime, long currentTimeMillis) {
        Log.w("GmsDocumentScannerImpl", "scanner error " + code + " at " + currentTimeMillis);
    }

    public static class Logger {
        public void log(ActionCallback callback, ScanUiEvent event) {
            Log.d("GmsDocumentScannerImpl", "event " + event);
        }
    }
}
