/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package connection;

public abstract class ClientConnection {
    public Object manager;
    public Object apiKey;
    public boolean connected;
    public Object client;
    public Object accountAccessor;
    public Object scopes;

    public abstract void onSignInFailed(com.google.android.gms.common.ConnectionResult status);
}
