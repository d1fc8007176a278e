// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class b0_2 extends H0_2 {
    public static b0_2 t;
}
