// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class f1_2 {
    public final Object source;

    public f1_2(Object source) { this.source = source; }

    public void c() { }

    public void a() { }
}
