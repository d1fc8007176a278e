// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class T_2 extends W0_2 {
    public Source z;

    public abstract static class Source {
        public U_2 a;
    }
}
