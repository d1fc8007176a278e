// Stand-in for Play Feature Delivery's internal split-install state registry (not on Maven Central), one per app
// (c): it keeps the broadcast receiver that reports split installs, f = keep it always on. This app installs
// no splits, so there is no receiver to register (b) and no state update to deliver (d).
package s4;

import android.content.Context;

public class q_2 {
    private static q_2 instance;
    public boolean f;

    public static synchronized q_2 c(Context context) {
        if (instance == null) {
            instance = new q_2();
        }
        return instance;
    }

    public void b() {
    }

    public void d() {
    }
}
