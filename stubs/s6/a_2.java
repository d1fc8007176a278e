// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package s6;

public abstract class a_2 {
    public boolean a, b;
    public char c, e;
    public k6.D0_2 d;

    public abstract void a(Object out) throws java.io.IOException;
}
