// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package t3;

public abstract class N5_2 {
    public static k6.j0_2 b(java.util.HashMap items, k6.V0_2 writer) { return new k6.j0_2(); }

    public static void a(k6.j0_2 tree, java.util.HashMap items, Object unused) { }
}
