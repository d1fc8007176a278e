// Stand-in for an internal of AdMob (not served / not public): only the members DelegateHolder's library kinds call.
package E2;

public abstract class p_2 {
    public String s;
    public Object t;
    public boolean r;

    public abstract void h(String event, java.util.HashMap params);
}
