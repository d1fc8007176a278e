// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package q;

public interface f0 {
    Object c();
}
