// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class m0_2 {
    public float r, s, t, u, C, E, Q;
    public D0_2 v;
    public Object w, G, R;
    public e6.a_2 x;
    public e6.y_2 q;
    public java.util.HashMap z, A, M, N;
    public int D, I;
    public java.util.Stack F;
    public java.util.ArrayList H, S;
    public M3.e_2 J;
    public l0_2 K;
    public java.util.TreeMap L;
    public boolean P;
    public V0_2 y;
    public q.c1_2 O;

    public void b(e6.u_2 element) { }
}
