/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package connection;

public abstract class ClientConnection {
    public Object manager;
    public Object apiKey;
    public boolean connected;
    public Object client;
    public Object accountAccessor;
    public Object scopes;

    public abstract void onSignInFailed(result.ConnectionStatus status);
}
