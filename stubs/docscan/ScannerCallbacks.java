// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package docscan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The binder through which the scan screen reports back. */
public class ScannerCallbacks extends Binder implements IInterface {
    public ScannerCallbacks(int kind) {
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
