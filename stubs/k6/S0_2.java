// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class S0_2 extends H0_2 {
    public final Object box;

    public S0_2(Object box) { this.box = box; }
}
