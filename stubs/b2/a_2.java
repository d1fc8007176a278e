// Stand-in for an internal of dagger (not served / not public): only the members DelegateHolder's library kinds call.
package b2;

public interface a_2 {
    Object a_4();
}
