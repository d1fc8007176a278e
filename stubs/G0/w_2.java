// Stand-in for an internal of AppCompat (not served / not public): only the members DelegateHolder's library kinds call.
package G0;

public interface w_2 extends android.view.GestureDetector.OnGestureListener {
}
