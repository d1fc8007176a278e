// Stand-in for an internal of androidx.core (not served / not public): only the members DelegateHolder's library kinds call.
package x0;

public interface k {
    void e(java.io.Serializable value);
}
