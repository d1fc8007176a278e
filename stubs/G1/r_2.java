// Stand-in for an internal of dagger (not served / not public): only the members DelegateHolder's library kinds call.
package G1;

public class r_2 {
    public final Object[] parts;

    public r_2(J1.e_2 a, J1.e_2 b, J1.e_2 c, J1.e_2 d, n_2 e, n_2 f, com.google.android.gms.internal.ads.Qq g) { this.parts = new Object[]{a, b, c, d, e, f, g}; }
}
