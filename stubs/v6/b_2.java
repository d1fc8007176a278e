// Stand-in for an internal of iText 5 (XMP) (not served / not public): only the members DelegateHolder's library kinds call.
package v6;

public class b_2 extends Exception {
}
