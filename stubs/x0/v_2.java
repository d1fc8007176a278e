// Stand-in for androidx.preference's PreferenceGroupAdapter as the shrinker left it: m() is its package-private
// updatePreferences(), which no public member exposes; onPreferenceHierarchyChange posts that update.
package x0;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

public class v_2 extends PreferenceGroupAdapter {
    public v_2(PreferenceGroup preferenceGroup) {
        super(preferenceGroup);
    }

    public void m() {
        onPreferenceHierarchyChange(null);
    }
}
