// Stand-in for an internal of UMP (not served / not public): only the members DelegateHolder's library kinds call.
package q3;

public interface G_2 {
    Object a_4();
}
