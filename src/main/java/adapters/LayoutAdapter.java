/*
 * Serves one page per layout id, each inflated without data.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Pages of a ViewPager2, one inflated layout each. */
public final class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int[] layouts;

    public LayoutAdapter(int[] layouts) {
        this.layouts = layouts;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so onCreateViewHolder can inflate it directly; repeated
        // ids share recycled views.
        return layouts[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false, because the RecyclerView attaches the page itself.
        View page = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RecyclerView.ViewHolder(page) { };
    }

    /**
     * Pages carry no per-position data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return layouts.length;
    }
}
