// Stand-in for an internal of the ML Kit document scanner / Play services (not served): only the members ScannerActionListener's scanner kind calls.
package scanlog;

import android.content.ClipData;

/** PendingIntent flag helpers. */
public final class PendingIntentFlags {
    public static final ClipData emptyClipData = ClipData.newPlainText("", "");

    /** True when every bit of flag is set in flags. */
    public static boolean isFlagSet(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
