/*
 * A HandlerThread whose string form adds its thread id in square brackets after the default thread
 * description.
 */
package app.orientation;

import android.os.HandlerThread;

public final class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name) {
        super(name);
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + this.getThreadId() + "]";
    }
}
