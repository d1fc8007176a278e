// Stand-in for an internal of dagger (not served / not public): only the members DelegateHolder's library kinds call.
package V4;

public abstract class b_2 {
    public Object a, b, c, d, e, f, g;
}
