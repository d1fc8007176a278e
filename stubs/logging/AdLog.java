/** Stand-in for an internal of AdMob (play-services-ads) (not served / not public): only the members TaskDispatcher's library kinds call. */
package logging;

public final class AdLog {
    public static void error(String message, Throwable e) {
        android.util.Log.e("Ads", message, e);
    }
}
