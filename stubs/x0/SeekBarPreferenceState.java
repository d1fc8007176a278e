package x0;

import android.widget.SeekBar;
import android.widget.TextView;

// Stand-in for an internal of androidx.preference (not public): the package-private state of SeekBarPreference
// that its own seek-bar listener (SeekBarListener's other kinds) reads and writes; only the members it uses.
public abstract class SeekBarPreferenceState {
    /** The value and the minimum added to the bar's progress. */
    public int d0;
    public int e0;
    /** Whether the bar is being dragged, and whether the value updates continuously. */
    public boolean h0;
    public boolean m0;
    /** The label that shows the value. */
    public TextView j0;

    /** Stores the bar's value as the preference's value. */
    public abstract void z(SeekBar seekBar);
}
