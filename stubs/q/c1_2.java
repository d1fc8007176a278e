// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package q;

public class c1_2 {
    public java.util.ArrayList r;

    public c1_2(int kind) { }
}
