// Stand-in for an internal of dagger (not served / not public): only the members DelegateHolder's library kinds call.
package J1;

public abstract class e_2 {
}
