/** Stand-in for an internal of AdMob (play-services-ads) (not served / not public): only the members TaskDispatcher's library kinds call. */
package app.ads.loader;

public final class AdRequestConverter {
    public static Object convert(android.content.Context context, AdRequestData request) {
        return request;
    }
}
