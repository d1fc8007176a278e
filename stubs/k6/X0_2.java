// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class X0_2 extends H0_2 {
    public String s;

    public X0_2() { }

    public X0_2(String value) { this.s = value; }

    public X0_2(String value, String encoding) { this.s = value; }

    public String A() { return s; }
}
