// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package errors;

/** The document scanner cannot run on this device. */
public class ScannerUnavailableException extends Exception {
    public ScannerUnavailableException(String message) {
        super(message);
    }
}
