// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public class D0_2 extends H0_2 {
    public static D0_2 B0, D2, D3, E0, E2, F0, F1, G0, G1, G2, I2, J2, J3, K, N0, O0, O2, Q, Q2, Q4, R, S2, S4, T1,
            T2, U1, V0, X0, Y4, Z4, a5, b3, c1, c3, e1, e3, f3, g2, h3, h5, k2, m1, m5, n4, n5, r4, r5, s1, s5, t5, u3,
            w, w3, y1, y2;

    public int z(D0_2 other) { return toString().compareTo(String.valueOf(other)); }
}
