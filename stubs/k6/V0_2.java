// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

/**
 * Keeps the given document and output stream; h, b, k and j have empty bodies here.
 */
public class V0_2 {
    public static D0_2 m0, n0, o0, p0, q0, r0;
    public final m0_2 s;
    public final Object q;
    public s6.a_2 w;
    public java.util.HashMap b0, e0, k0, B, D, F, G, I, L, M;
    public M_2 d0;
    public boolean f0, g0, r, N;
    public int O, A;
    public int[] i0;
    public java.util.HashSet j0;
    public Object l0;
    public R0_2 c0;
    public c1_2 t;
    public s6.c_2 x;
    public b_2 h0;
    public java.util.ArrayList J, K, Q, R;
    public G0_2 S;
    public Z_2 T, U;
    public r0_2 y;

    public V0_2(m0_2 document, java.io.OutputStream out) { this.s = document; this.q = out; }

    public void h(H0_2 object, H0_2 ref) { }

    public void b(D0_2 key, D0_2 value) { }

    public void k(A0_2 info, int oldInfo) { }

    public static void j(V0_2 writer, int type, j0_2 dictionary) { }

    public static Z_2 o(j0_2 dests) { Z_2 names = dests.B(D0_2.T2); return names != null ? names : new Z_2(); }
}
