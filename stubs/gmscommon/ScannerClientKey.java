// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package gmscommon;

/** Key of a Play services API client. */
public class ScannerClientKey {
}
