// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package apicall;

import com.google.android.gms.common.Feature;

import remote.AtomicRefWrapper;

/** Builds one call of a Play services API. */
public class ApiRequestBuilder {
    public Feature[] features;
    public boolean autoResolveMissingFeatures;
    public int methodKey;
    public AtomicRefWrapper remoteCall;

    public ApiRequestBuilder build() {
        return this;
    }
}
