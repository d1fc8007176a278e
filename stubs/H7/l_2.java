// Stand-in for an internal of color picker (not served / not public): only the members DelegateHolder's library kinds call.
package H7;

public interface l_2 {
    void b(int color);
}
