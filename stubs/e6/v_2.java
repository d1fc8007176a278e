// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package e6;

public abstract class v_2 {
    public static y_2 b;
}
