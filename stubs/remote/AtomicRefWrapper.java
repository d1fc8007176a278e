// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package remote;

import moduleinstall.ScannerRequest;

/** The remote part of a module install call. */
public class AtomicRefWrapper {
    public ScannerRequest request;
}
