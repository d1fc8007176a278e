// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package api;

import com.google.android.gms.common.Feature;

public interface ApiModule {
    Feature[] getFeatures();
}
