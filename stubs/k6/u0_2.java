// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class u0_2 {
    public static void N(j0_2 dr, H0_2 font, V0_2 writer) { }
}
