/** Stand-in for an internal of ML Kit common (not served / not public): only the members TaskDispatcher's library kinds call. */
package refs;

public abstract class TrackedReference extends java.lang.ref.PhantomReference<Object> {
    public java.util.Set registry;

    public TrackedReference(Object referent, java.lang.ref.ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
