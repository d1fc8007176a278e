// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package q;

public abstract class ActionMenuViewState {
    public p.i_2 L;
    public androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener Q;
}
