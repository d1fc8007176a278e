// Stand-in for an internal of WorkManager (not served / not public): only the members DelegateHolder's library kinds call.
package i1;

public abstract class n_2 {
    public String a;
}
