/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package collect.immutable;

public abstract class AtomicRefHolder {
    public java.util.concurrent.atomic.AtomicReference reference;
}
