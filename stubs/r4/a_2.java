// Stand-in for Play Feature Delivery's internal SplitCompat instance (com.google.android.play:feature-delivery,
// not on Maven Central): e holds the installed instance, a its split storage. This app is one APK, so the
// storage holds no splits and its cleanup b() has nothing to remove.
package r4;

import java.util.concurrent.atomic.AtomicReference;

public class a_2 {
    public static final AtomicReference<a_2> e = new AtomicReference<>();
    public final Storage a = new Storage();

    public static class Storage {
        public void b() {
        }
    }
}
