package gesture;

import android.view.ScaleGestureDetector;

/** Pinch listener of the stamp canvas; a pinch changes nothing there (kind 1). */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final Object owner;
    public final int kind;

    public ScaleListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
