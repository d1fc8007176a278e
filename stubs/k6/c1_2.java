// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class c1_2 {
    public final V0_2 writer;

    public c1_2(V0_2 writer) { this.writer = writer; }

    public abstract static class Entry {
        public abstract A0_2 a();
    }

    public Entry a(H0_2 object) { return null; }

    public Entry b(H0_2 object, int number, int generation, boolean inObjStm) { return null; }

    public int d() { return 0; }

    public A0_2 e() { return null; }
}
