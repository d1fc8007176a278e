// Stand-in for androidx.preference's EditTextPreferenceDialogFragmentCompat as the shrinker left it: h0() is
// its package-private scheduleShowSoftInputInner(), which no public member exposes; the protected
// scheduleShowSoftInput() does the same after marking the request pending.
package x0;

import androidx.preference.EditTextPreferenceDialogFragmentCompat;

public class c_2 extends EditTextPreferenceDialogFragmentCompat {
    public void h0() {
        scheduleShowSoftInput();
    }
}
