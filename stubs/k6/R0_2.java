// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class R0_2 {
    public static D0_2[] x;
    public boolean i;
    public boolean o;
    public boolean k;
    public char l;
    public Q0_2 h;
    public Tokens a;
    public java.util.ArrayList d;
    public j0_2 g;
    public j0_2 f;

    public abstract static class Tokens {
        public f1_2 b;
    }

    public static H0_2 h(H0_2 obj) { return obj; }

    public static H0_2 i(H0_2 obj, H0_2 parent) { return obj; }

    public static H0_2 j(H0_2 obj) { return obj; }

    public static byte[] k(T_2 stream) throws java.io.IOException { return stream.q; }

    public static byte[] m(T_2 stream, f1_2 file) { return stream.q; }

    public static void n(H0_2 obj) { }
}
