/*
 * Sends each query, typed or submitted, to the activity-scoped FileBrowserViewModel. Unlike
 * TextChangeListener, it does not forward the text to fragments.
 */
package search;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.gallery.FileBrowserViewModel;

/** The stamps screen's search box: filters the stamps through the screen's view model. */
public final class QueryTextListener implements SearchView.OnQueryTextListener {
    public final FragmentActivity activity;
    public final int kind;

    public QueryTextListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // A provider built on the activity returns the same view model each time, so one shared
        // instance receives every query.
        new ViewModelProvider(activity).get(FileBrowserViewModel.class).search(query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }
}
