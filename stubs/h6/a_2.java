// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package h6;

public class a_2 extends RuntimeException {
    public a_2(String message, int code) { super(message); }
}
