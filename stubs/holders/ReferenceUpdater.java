/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package holders;

public class ReferenceUpdater {
    public final java.util.concurrent.atomic.AtomicReference reference;

    public ReferenceUpdater(java.util.concurrent.atomic.AtomicReference reference) {
        this.reference = reference;
    }
}
