/** Stand-in for an internal of Play services cloud messaging (not served / not public): only the members TaskDispatcher's library kinds call. */
package common;

public class RequestException extends Exception {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
