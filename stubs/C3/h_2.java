// Stand-in for an internal of Play services tasks (not served / not public): only the members DelegateHolder's library kinds call.
package C3;

public interface h_2 {
    q_2 v(Object result);
}
