// Stand-in for ML Kit's GmsDocumentScanningResult (not served): the scanned PDF is the document the scan screen returned.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

public class GmsDocumentScanningResult {
    private final Pdf pdf;

    GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    public static GmsDocumentScanningResult fromActivityResultIntent(Intent intent) {
        return intent == null || intent.getData() == null ? null : new GmsDocumentScanningResult(new Pdf(intent.getData()));
    }

    public Pdf getPdf() {
        return pdf;
    }

    public static class Pdf {
        private final Uri uri;

        Pdf(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
