// Stand-in for an internal of AdMob (not served / not public): only the members DelegateHolder's library kinds call.
package com.google.android.gms.internal.ads;

public abstract class z7_2 {
    public static w7_2 Pa;
}
