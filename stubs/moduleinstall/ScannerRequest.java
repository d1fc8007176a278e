// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package moduleinstall;

import java.util.List;

/** A module install request for a list of features. */
public class ScannerRequest {
    public final List features;

    public ScannerRequest(List features, boolean urgent, String sessionId, String callingPackage) {
        this.features = features;
    }
}
