// Stand-in for an internal of Crashlytics (not served / not public): only the members DelegateHolder's library kinds call.
package i1;

public abstract class b_2 {
    public Object s;
}
