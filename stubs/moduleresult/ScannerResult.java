// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package moduleresult;

/** Answer of a module install request. */
public class ScannerResult {
    public ScannerResult(int sessionId, boolean alreadyInstalled) {
    }
}
