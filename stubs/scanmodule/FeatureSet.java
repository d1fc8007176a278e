// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanmodule;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/** Logs a failed module install request. */
public class FeatureSet implements OnFailureListener {
    public static final FeatureSet instance = new FeatureSet();

    @Override
    public void onFailure(Exception e) {
        Log.w("GmsDocumentScannerImpl", "module install request failed", e);
    }
}
