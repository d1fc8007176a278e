/** Stand-in for an internal of AdMob (play-services-ads) exception reporter (not served / not public): only the members TaskDispatcher's library kinds call. */
package com.google.android.gms.internal.ads;

public abstract class Xb {
    public static Xb a(android.content.Context context) {
        return new Xb() {
            @Override
            public void b(String method, Throwable e) {
                android.util.Log.e("Ads", method, e);
            }
        };
    }

    public abstract void b(String method, Throwable e);
}
