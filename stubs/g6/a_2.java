// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package g6;

public abstract class a_2 {
    public static String b(String key) { return key; }
}
