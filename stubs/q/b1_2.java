// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package q;

public abstract class b1_2 implements androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener {
    public Object q;
}
