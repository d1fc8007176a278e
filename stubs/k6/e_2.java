// Stand-in for an internal of iText 5 (not served / not public): only the members DelegateHolder's library kinds call.
package k6;

public abstract class e_2 {
    public abstract void o(V0_2 writer, A0_2 ref, Object[] params) throws Exception;
}
