// Stand-in for an internal of AdMob (not served / not public): only the members DelegateHolder's library kinds call.
package com.google.android.gms.internal.ads;

public abstract class x5_2 {
    public String s;
    public android.os.IBinder r;
}
