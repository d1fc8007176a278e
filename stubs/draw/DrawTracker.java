/** Stand-in for an internal of an unidentified SDK library (not served / not public): only the members TaskDispatcher's library kinds call. */
package draw;

public abstract class DrawTracker implements android.view.ViewTreeObserver.OnDrawListener {
    public State state;
    public android.view.View view;

    public abstract static class State {
        public boolean done;
        public java.util.Collection pending;
    }
}
