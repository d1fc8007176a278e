// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package F5;

public abstract class A_2 {
    public Object q, r, s, t;
}
