// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanlog;

import scanconfig.ScannerConfig;

/** Wraps the logging configuration of one scanner event. */
public class ScannerWrapper {
    public final ScannerConfig config;

    public ScannerWrapper(ScannerConfig config) {
        this.config = config;
    }
}
