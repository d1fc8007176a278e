/*
 * Binder interface with one callback that takes an AdResponse and one no-argument release call.
 */
package app.ads.loader;

import android.os.IInterface;

public interface AdEventListener extends IInterface {

    void onAdReady(AdResponse response);

    void release();

}
