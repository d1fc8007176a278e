/** Stand-in for an internal of Play services AppSet (not served / not public): only the members TaskDispatcher's library kinds call. */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class AppSetIdStore {
    public Object context;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    public static void updateLastUsedTime(Context context) throws AppSetIdException {
        if (!prefs(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new AppSetIdException("Failed to store the app set ID last used time.");
        }
    }
}
