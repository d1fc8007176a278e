/*
 * Implements Filter for two kinds of owner, chosen at construction by mode. Mode 0 matches a
 * FontListAdapter's names by case-insensitive substring. Mode 1 delegates querying and string
 * conversion to a CursorAdapter. performFiltering runs on a worker thread and publishResults runs
 * on the UI thread, and each is handed the results of the other.
 */
package app.fonts;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.cursoradapter.widget.CursorAdapter;

public final class ResultFilter extends Filter {
    /**
     * Mode 0 means the owner is a FontListAdapter, and mode 1 means it is a CursorAdapter. Every
     * cast in the methods relies on this pairing.
     */
    public final int mode;
    public Filterable owner;

    /**
     * This constructor leaves owner null, so owner has to be assigned a CursorAdapter before any
     * filtering or conversion runs.
     */
    public ResultFilter() {
        super();
        this.mode = 1;
    }

    @Override
    public CharSequence convertResultToString(Object obj) {
        // Only mode 1 delegates string conversion. Mode 0 uses the default Filter behaviour.
        switch (this.mode) {
            case 1:
                Cursor cursor = (Cursor) obj;
                return ((CursorAdapter) this.owner).convertToString(cursor);
            default:
                return super.convertResultToString(obj);
        }
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Filter.FilterResults filterResults;
        switch (this.mode) {
            case 0:
                ArrayList arrayList = new ArrayList();
                FontListAdapter fontListAdapter = (FontListAdapter) this.owner;
                // A null or empty query shows every name.
                if (charSequence != null && charSequence.length() != 0) {
                    // The length check runs before trimming. A query of "   " therefore becomes
                    // "", which every name contains, so all names match. A query of " Ro " becomes
                    // "ro" and matches "Roboto".
                    String trim = charSequence.toString().toLowerCase().trim();
                    Iterator it = fontListAdapter.allNames.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        if (str.toLowerCase().contains(trim)) {
                            arrayList.add(str);
                        }
                    }
                } else {
                    arrayList.addAll(fontListAdapter.allNames);
                }
                Filter.FilterResults filterResults2 = new Filter.FilterResults();
                filterResults2.values = arrayList;
                return filterResults2;
            default:
                // The cursor adapter (appcompat's search suggestions) runs its own query.
                Cursor cursor = ((CursorAdapter) this.owner).runQueryOnBackgroundThread(charSequence);
                filterResults = new Filter.FilterResults();
                if (cursor != null) {
                    // A null cursor is reported as zero results with null values, and
                    // publishResults then leaves the current cursor in place.
                    filterResults.count = cursor.getCount();
                    filterResults.values = cursor;
                } else {
                    filterResults.count = 0;
                    filterResults.values = null;
                }
                return filterResults;
        }
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        switch (this.mode) {
            case 0:
                FontListAdapter fontListAdapter = (FontListAdapter) this.owner;
                // Runs on the UI thread after filtering; the shown list is refilled in place
                // before notifyDataSetChanged() is called.
                fontListAdapter.filteredNames.clear();
                // In mode 0, values is always the list that performFiltering built, never null.
                fontListAdapter.filteredNames.addAll((List) filterResults.values);
                fontListAdapter.notifyDataSetChanged();
                return;
            default:
                CursorAdapter cursorAdapter = (CursorAdapter) this.owner;
                Cursor cursor = cursorAdapter.getCursor();
                Object obj = filterResults.values;
                // Nothing is swapped when the query produced no cursor or produced the cursor that
                // is already shown.
                if (obj == null || obj == cursor) {
                    return;
                }
                cursorAdapter.changeCursor((Cursor) obj);
                return;
        }
    }

    /**
     * The font list constructor pairs mode 0 with its adapter.
     */
    public ResultFilter(FontListAdapter fontListAdapter) {
        super();
        this.mode = 0;
        this.owner = fontListAdapter;
    }
}
