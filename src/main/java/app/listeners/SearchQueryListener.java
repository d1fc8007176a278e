/*
 * Passes each change of the search text to the font list adapter's filter, so the list narrows as
 * the user types. Submitting the query is not handled.
 */
package app.listeners;

import android.widget.SearchView;

import app.fonts.FontListAdapter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final FontListAdapter adapter;

    public SearchQueryListener(FontListAdapter fontListAdapter) {
        this.adapter = fontListAdapter;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        this.adapter.filter.filter(str);
        // Returning false tells the SearchView the event was not consumed here, so its default
        // behaviour stays in place.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        return false;
    }
}
