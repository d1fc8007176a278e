// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanlog;

/** Builder of one scanner log event. */
public class ConfigBuilder {
    public ScannerWrapper scannerWrapper;
}
