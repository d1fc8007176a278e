// Stand-in for an internal of UMP (not served / not public): only the members DelegateHolder's library kinds call.
package B2;

public abstract class h_2 {
    public Object q_3;
}
