// Stand-in for Google Mobile Ads' internal client logger: writes to the log under the SDK's tag "Ads".
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
