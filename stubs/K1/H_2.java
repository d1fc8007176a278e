// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package K1;

public class H_2 extends u_2 {
    public final Object factory;

    public H_2(Object factory) { this.factory = factory; }
}
