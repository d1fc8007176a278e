// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package A5;

public abstract class d_2 {
    public static RuntimeException d(java.util.Iterator it) { return new ClassCastException(String.valueOf(it.next())); }
}
