// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class a1_2 {
    public Ref D;
    public int B;
    public Object E;
    public Z_2 F;
    public Buffer q;

    public abstract static class Ref {
        public abstract H0_2 b();
    }

    public abstract static class Buffer {
        public abstract byte[] r();
    }

    public abstract void U();

    public abstract H0_2 r0();
}
