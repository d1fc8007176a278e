/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package client;

public interface ApiClient {
    boolean requiresSignIn();

    void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor accessor, java.util.Set scopes);

    java.util.Set getScopes();

    void disconnect(String reason);
}
