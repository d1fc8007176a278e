// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package M3;

public class e_2 {
    public float a, b;

    public e_2(int unused) { }
}
