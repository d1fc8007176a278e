// Stand-in for an internal of Play services tasks (not served / not public): only the members DelegateHolder's library kinds call.
package C3;

public class q_2 {
}
