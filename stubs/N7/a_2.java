// Stand-in for an internal of color picker (not served / not public): only the members DelegateHolder's library kinds call.
package N7;

public abstract class a_2 {
    public static java.util.List<Integer> a = new java.util.ArrayList<>();
}
