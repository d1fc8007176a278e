/** Stand-in for an internal of AdMob (play-services-ads) (not served / not public): only the members TaskDispatcher's library kinds call. */
package ads;

public abstract class AdLoaderClient {
    public Service service;
    public android.content.Context context;

    public interface Service {
        void loadAd(Object request) throws android.os.RemoteException;
    }
}
