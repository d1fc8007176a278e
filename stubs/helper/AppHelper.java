// Stand-in for an unidentified helper library that the watermark screen attaches a listener to (its classes
// are not in the sources and it is not served): it keeps the listener and starts nothing.
package helper;

import android.content.Context;

public final class AppHelper {
    private static AppHelper instance;
    private Object listener;

    public static AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    public void attach(Object listener) {
        this.listener = listener;
    }
}
