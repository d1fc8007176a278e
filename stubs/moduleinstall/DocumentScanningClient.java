// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package moduleinstall;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import api.ApiOptions;
import api.ApiSettings;
import apicall.ApiRequestBuilder;
import errors.ScannerUnavailableException;
import gmscommon.ScannerClientKey;
import moduleresult.ScannerResult;

/** Client of the module install service. The only module here is the document scanner stand-in, which is always installed. */
public class DocumentScanningClient {
    public static final ScannerClientKey clientKey = new ScannerClientKey();
    /** The modules this device has. */
    static final Feature[] installed = {scanmodule.Features.scannerFeature};

    public DocumentScanningClient(Context context, ScannerClientKey key, ApiOptions options, ApiSettings settings) {
    }

    /** Answers an install request: already installed when every requested feature is here in at least the requested version. */
    public Task execute(int method, ApiRequestBuilder call) {
        for (Object o : call.remoteCall.request.features) {
            Feature wanted = (Feature) o;
            boolean found = false;
            for (Feature have : installed) {
                found |= have.getName().equals(wanted.getName()) && have.getVersion() >= wanted.getVersion();
            }
            if (!found) {
                return Tasks.forException(new ScannerUnavailableException("Module not available: " + wanted.getName()));
            }
        }
        return Tasks.forResult(new ScannerResult(0, true));
    }
}
