/** Stand-in for an internal of Play services (play-services-base) (not served / not public): only the members TaskDispatcher's library kinds call. */
package result;

public class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }
}
