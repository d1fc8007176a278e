// Stand-in for ML Kit's GmsDocumentScanning entry point (not served).
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScanning {
    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner(options);
    }
}
