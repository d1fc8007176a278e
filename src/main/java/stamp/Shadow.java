/*
 * Mutable shadow settings, black with no offset or blur by default. Items share it by reference
 * and compare it by identity.
 */
package stamp;

import android.graphics.Color;

public final class Shadow {
    public int color;
    public float dx;
    public float dy;
    public float radius;

    public Shadow() {
        this.color  = Color.BLACK;
        this.dx     = 0.0f;
        this.dy     = 0.0f;
        this.radius = 0.0f;
    }
}
