// Stand-in for Play Feature Delivery's SplitCompat (com.google.android.play:feature-delivery, not on Maven Central).
// This app is one APK with every language in it: there are no split APKs to add to the context.
package com.google.android.play.core.splitcompat;

import android.content.Context;

public final class SplitCompat {
    private SplitCompat() {
    }

    public static boolean install(Context context) {
        return true;
    }
}
