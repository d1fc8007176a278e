// Stand-in for Play Feature Delivery's SplitInstallManager.
package com.google.android.play.core.splitinstall;

import java.util.List;
import java.util.Locale;

public interface SplitInstallManager {
    void deferredLanguageInstall(List<Locale> languages);
}
