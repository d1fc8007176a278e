package q;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

// Stand-in for an internal of AppCompat (not public): the private state of androidx.appcompat.widget.SearchView
// that its own query text watcher (MultiTextWatcher kind 2) reads and writes; only the members it uses.
public abstract class SearchViewState {
    /** The query field. */
    public EditText F;
    /** The last query text and the last one reported to the listener. */
    public CharSequence q0;
    public CharSequence p0;
    /** Whether the submit button is enabled, and whether the view is iconified. */
    public boolean o0;
    public boolean h0;
    /** The submit and voice buttons. */
    public View K;
    public View M;
    public SearchView.OnQueryTextListener d0;

    /** Shows or hides the close button for a non-empty query. */
    public abstract void x(boolean hasText);

    /** Updates the close button's state. */
    public abstract void t();

    /** Updates the voice button's visibility. */
    public abstract void w();
}
