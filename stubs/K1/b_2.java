// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package K1;

public class b_2 extends u_2 {
    public final android.content.res.Resources resources;
    public final Object factory;

    public b_2(android.content.res.Resources resources, Object factory) { this.resources = resources; this.factory = factory; }
}
