// Stand-in for ML Kit's document scanner options (play-services-mlkit-document-scanner, Google Maven only, not served).
package com.google.mlkit.vision.documentscanner;

/**
 * Values set on the Builder are copied into the options at build(); this Builder has no
 * setScannerMode, unlike ML Kit's, which offers it to choose the scanner mode.
 */
public class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    final int[] resultFormats;
    final int pageLimit;
    final boolean galleryImportAllowed;

    GmsDocumentScannerOptions(Builder builder) {
        this.resultFormats = builder.resultFormats;
        this.pageLimit = builder.pageLimit;
        this.galleryImportAllowed = builder.galleryImportAllowed;
    }

    public static class Builder {
        int[] resultFormats = {RESULT_FORMAT_JPEG};
        int pageLimit;
        boolean galleryImportAllowed;

        public Builder setGalleryImportAllowed(boolean allowed) {
            galleryImportAllowed = allowed;
            return this;
        }

        public Builder setPageLimit(int limit) {
            pageLimit = limit;
            return this;
        }

        public Builder setResultFormats(int format, int... more) {
            resultFormats = new int[more.length + 1];
            resultFormats[0] = format;
            System.arraycopy(more, 0, resultFormats, 1, more.length);
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions(this);
        }
    }
}
