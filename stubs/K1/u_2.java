// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package K1;

public abstract class u_2 {
}
