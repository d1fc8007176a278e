/** Stand-in for an internal of ML Kit common (not served / not public): only the members TaskDispatcher's library kinds call. */
package errors;

public class ProcessingException extends Exception {
    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
