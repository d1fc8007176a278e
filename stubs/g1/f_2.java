// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package g1;

public abstract class f_2 {
    public abstract Object a();
}
