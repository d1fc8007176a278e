// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class H_2 {
    public int i;
    public A0_2 a;
    public e_2 c;
    public byte[] f;
    public Object k, h, g;
}
