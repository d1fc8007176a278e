// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package e6;

public class g_2 extends RuntimeException {
    public g_2(String message) { super(message); }
}
