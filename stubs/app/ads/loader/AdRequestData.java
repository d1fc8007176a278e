/** Stand-in for an internal of AdMob (play-services-ads) (not served / not public): only the members TaskDispatcher's library kinds call. */
package app.ads.loader;

public abstract class AdRequestData {
}
