/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package consent;

public class ConsentManager {
    private static final ConsentManager instance = new ConsentManager();
    public final java.util.concurrent.atomic.AtomicBoolean ready = new java.util.concurrent.atomic.AtomicBoolean();

    public static ConsentManager getInstance() {
        return instance;
    }
}
