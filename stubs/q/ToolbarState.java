// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package q;

public abstract class ToolbarState {
    public MenuHost W;
    public androidx.appcompat.widget.Toolbar.OnMenuItemClickListener b0;

    public abstract static class MenuHost {
        public Object s;
    }
}
