// Stand-in for an internal of AdMob (not served / not public): only the members DelegateHolder's library kinds call.
package com.google.android.gms.internal.ads;

public abstract class Bt {
    public int a;
    public String b;
}
