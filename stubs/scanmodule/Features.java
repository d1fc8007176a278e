// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanmodule;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature scannerFeature = new Feature("document_scanner", 1L);
}
