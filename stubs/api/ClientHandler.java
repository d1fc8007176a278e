/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package api;

public interface ClientHandler {
    void onConnectionFailed(com.google.android.gms.common.ConnectionResult status, Exception e);
}
