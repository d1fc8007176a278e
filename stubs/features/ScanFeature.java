// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package features;

import com.google.android.gms.common.Feature;

public final class ScanFeature {
    public static final Feature moduleFeature = new Feature("module_install", 1L);
}
