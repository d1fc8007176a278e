// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package api;

public final class ApiRegistry {
    public static final ApiOptions noOptions = new ApiOptions() {
    };
}
