// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package q;

public abstract class ActionMenuViewState {
    public androidx.appcompat.view.menu.MenuBuilder.Callback L;
    public androidx.appcompat.widget.ActionMenuView.OnMenuItemClickListener Q;
}
