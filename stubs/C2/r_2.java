// Stand-in for an internal of AdMob (not served / not public): only the members DelegateHolder's library kinds call.
package C2;

public abstract class r_2 {
    public static r_2 d;
    public r_2 c;

    public abstract Object a(Object flag);
}
