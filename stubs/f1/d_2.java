// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package f1;

public abstract class d_2 {
    public g1.f_2 a;

    public abstract boolean b(i1.n_2 workSpec);

    public abstract boolean c(Object value);
}
