// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package e6;

public class i_2 extends RuntimeException {
    public i_2(Exception cause) { super(cause); }
}
