// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class v0_2 extends W0_2 {
    public static H0_2 z;
    public static H0_2 A;

    public void L(int compressionLevel) { }
}
