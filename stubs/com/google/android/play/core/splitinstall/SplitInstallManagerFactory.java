// Stand-in for Play Feature Delivery's SplitInstallManagerFactory. The app is one APK that already holds every
// language, so a deferred language install has nothing to download.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    public static SplitInstallManager create(Context context) {
        return languages -> { };
    }
}
