// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class M_2 {
    public L_2[] q = new L_2[0];
    public int r;
}
