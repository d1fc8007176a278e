// Stand-in for an internal of dagger (not served / not public): only the members DelegateHolder's library kinds call.
package G1;

public abstract class n_2 {
}
