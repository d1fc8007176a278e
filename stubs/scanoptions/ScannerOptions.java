// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanoptions;

/** The options the scan screen is started with. */
public class ScannerOptions {
    public boolean galleryImportAllowed;
    public int pageLimitMax;
    public int[] resultFormats;
    public boolean enableAllNewFeaturesByDefault;
    public boolean filterAllowed;
    public boolean shadowRemovalAllowed;
    public boolean stainRemovalAllowed;

    public ScannerOptions(boolean galleryImportAllowed, int pageLimitMax, int[] resultFormats) {
        this.galleryImportAllowed = galleryImportAllowed;
        this.pageLimitMax = pageLimitMax;
        this.resultFormats = resultFormats;
    }
}
