// Stand-in for Google Mobile Ads' internal mediation-adapter listener binder (obfuscated as Ka in this app):
// the remote end told when an adapter's ad was opened (p) or closed (c).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ka {
    void c() throws RemoteException;

    void p() throws RemoteException;
}
