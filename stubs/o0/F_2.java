// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package o0;

public abstract class F_2 {
    public Provider a;

    public interface Provider {
        boolean p();
    }
}
