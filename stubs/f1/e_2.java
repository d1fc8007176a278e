// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package f1;

public class e_2 extends d_2 {
    public e_2(g1.f_2 tracker) { this.a = tracker; }

    /** The stand-in work spec carries no constraints, so no controller applies to it. */
    @Override
    public boolean b(i1.n_2 workSpec) { return false; }

    @Override
    public boolean c(Object value) { return Boolean.FALSE.equals(value); }
}
