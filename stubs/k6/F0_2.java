// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class F0_2 extends H0_2 {
    public final int value;

    public F0_2(int value) { this.value = value; }
}
