// Stand-in for Google Mobile Ads' MobileAds: SDK initialization. There is no ad service to reach, so it only records that it ran.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
