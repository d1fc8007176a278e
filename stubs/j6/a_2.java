// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package j6;

public abstract class a_2 {
    public static a_2 b;
    public Object a;
}
