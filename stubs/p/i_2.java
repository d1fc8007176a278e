// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package p;

public interface i_2 {
    boolean t(k menu, android.view.MenuItem item);

    void o(k menu);
}
