/** Stand-in for an internal of AdMob (play-services-ads) AdRequest (not served / not public): only the members TaskDispatcher's library kinds call. */
package ads;

public abstract class AdRequestBundle {
    public Object data;
}
