/*
 * Shows a filterable list of font names in a RecyclerView. Each bound row asynchronously loads its
 * own font so that the label renders in that face. The adapter keeps the full name list and a
 * shown subset. The ResultFilter reads the full list off the UI thread and replaces the shown
 * subset in place. The row count and binding follow the shown subset only.
 */
package app.fonts;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class FontListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    public final ArrayList allNames;
    public final Context context;
    public final ResultFilter filter;
    public final ArrayList filteredNames;
    public final FontViewModel viewModel;

    public FontListAdapter(Context context, List<String> list, FontViewModel fontViewModel) {
        this.context = context;
        // Both lists are separate copies of the input. Filtering rewrites filteredNames, and
        // allNames is kept intact as the source for every query.
        this.filteredNames = new ArrayList(list);
        this.viewModel = fontViewModel;
        this.filter = new ResultFilter(this);
        this.allNames = new ArrayList(list);
        HandlerThread handlerThread = new HandlerThread("HandlerThreadName");
        new NoOpLogHandler();
    }

    @Override
    public final int getItemCount() {
        return this.filteredNames.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;
        fontViewHolder.label.setText((CharSequence) this.filteredNames.get(position));
        // Builds a downloadable-font query for the row's name at regular weight. For example, a
        // name "Lobster" yields "name=Lobster&weight=400&width=10&italic=0.0&besteffort=true". The
        // certificate array lets the provider be verified.
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "name=" + (String) this.filteredNames.get(position) + "&weight=400&width=10&italic=0.0&besteffort=true", R.array.com_google_android_gms_fonts_certs);
        // A Handler made with no arguments uses the calling thread's looper, so binding must
        // happen on a looper thread such as the UI thread. Callback kind 1 sets the retrieved
        // typeface on this label, and it ignores failures.
        FontsContractCompat.requestFont(this.context, request, new TypefaceCallback(fontViewHolder.label, 1), new Handler());
        // The tag records the adapter position at bind time, so it is refreshed on every rebind.
        fontViewHolder.itemView.setTag(Integer.valueOf(position));
        fontViewHolder.itemView.setOnClickListener(new DismissListener(this, 0, fontViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout and view ids are raw resource integers, and they must match the row layout
        // that contains the label view.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131492977, parent, false);
        FontViewHolder fontViewHolder = new FontViewHolder(inflate);
        fontViewHolder.label = (TextView) inflate.findViewById(2131296685);
        TextView secondaryLabel = (TextView) inflate.findViewById(2131296687);
        return fontViewHolder;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }
}
