// Stand-in for an internal of Play services tasks (not served / not public): only the members DelegateHolder's library kinds call.
package f9;

public abstract class b_2 {
    public static C3.q_2 f(Object result) { return new C3.q_2(); }
}
