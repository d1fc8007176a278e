// Stand-in for an internal of Glide (not served / not public): only the members DelegateHolder's library kinds call.
package K1;

public interface v_2 {
    u_2 y(A_2 model);
}
