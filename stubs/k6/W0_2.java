// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class W0_2 extends j0_2 {
    public byte[] q;

    public W0_2() { }

    public W0_2(byte[] bytes) { this.q = bytes; }
}
