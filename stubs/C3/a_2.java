// Stand-in for an internal of Play services tasks (not served / not public): only the members DelegateHolder's library kinds call.
package C3;

public interface a_2 {
    Object l(q_2 task);
}
