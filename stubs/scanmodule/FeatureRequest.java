// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanmodule;

import com.google.android.gms.common.Feature;

import api.ApiModule;

/** An optional module API named by its features. */
public class FeatureRequest implements ApiModule {
    private final Feature[] features;

    public FeatureRequest(Feature[] features) {
        this.features = features;
    }

    @Override
    public Feature[] getFeatures() {
        return features;
    }
}
