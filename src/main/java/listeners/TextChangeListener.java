package listeners;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.gallery.FileBrowserViewModel;

/**
 * The gallery's search box: filters the logo and picture tabs through the screen's view model, and
 * hands the text to the tabs that filter themselves (the folder tab).
 */
public final class TextChangeListener implements SearchView.OnQueryTextListener {
    public final FragmentActivity activity;
    public final int kind;

    public TextChangeListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        new ViewModelProvider(activity).get(FileBrowserViewModel.class).search(query);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SearchView.OnQueryTextListener) {
                ((SearchView.OnQueryTextListener) fragment).onQueryTextChange(query);
            }
        }
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }
}
