// Stand-in for an internal of iText 5 (XMP) (not served / not public): only the members DelegateHolder's library kinds call.
package y6;

public class d_2 {
    public int b;
}
