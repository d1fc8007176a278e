/*
 * Creates one shared holder at class load, with an a_2 built from 12, and exposes it through
 * getSettings.
 */
package app.license;

import app.launch.a_2;

public final class SettingsHolder {
    static {
        SettingsHolder holder = new SettingsHolder();
        holder.settings = new a_2(12);
        instance = holder;
    }

    public static final SettingsHolder instance;

    /**
     * Returns the held settings, throwing NullPointerException if the public field has been set to
     * null.
     */
    public static a_2 getSettings() {
        a_2 ret = instance.settings;
        if(ret != null)
            return ret;

        throw new NullPointerException();
    }

    public a_2 settings;
}
