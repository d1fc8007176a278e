/** Stand-in for an internal of AdMob (play-services-ads) BaseAdView (not served / not public): only the members TaskDispatcher's library kinds call. */
package ads;

public abstract class AdContainerView extends android.view.ViewGroup {
    public Controller controller;

    public AdContainerView(android.content.Context context) {
        super(context);
    }

    public interface Controller {
        void load(Object data);
    }
}
