// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package a3;

public abstract class i_2 {
    public String a;

    public static i_2 a() { return null; }
}
