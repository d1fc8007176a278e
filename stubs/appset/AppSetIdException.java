/** Stand-in for an internal of Play services AppSet (not served / not public): only the members TaskDispatcher's library kinds call. */
package appset;

public class AppSetIdException extends Exception {
    public AppSetIdException(String message) {
        super(message);
    }
}
