/*
 * Picker grid for stamps. Position 0 is always the add button, and the other positions are either
 * shimmer placeholders or stamp images from items. Until setStamps delivers a non-empty list,
 * getItemCount reports 10: one add row and nine shimmer rows. setStamps puts a blank StampAsset at
 * index 0 so that adapter position i reads items.get(i), then refreshes everything.
 * onCreateViewHolder picks the layout from the view type that getItemViewType returns.
 */
package stamp;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorbevik.maker.creator.R;

import app.gallery.ClickAction;
import app.gallery.ClickActionHandler;
import app.stamps.StampAsset;

import java.util.List;

public final class StampPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Object items;
    public final Function1 onStampSelected;
    public final Function0 onAddClick;

    /**
     * View type values are 0 for shimmer, 1 for image and 2 for add. They must stay distinct for
     * the checks in onCreateViewHolder.
     */
    public final int itemViewType;
    public final int headerViewType;
    public boolean showPlaceholders;

    // Position 0 is the add button; the rest are shimmer placeholders until stamps are loaded
    @Override
    public final int getItemViewType(int position) {
        // Example: with placeholders on, position 0 gives 2 and positions 1 to 9 give 0. After
        // loading, every stamp position gives 1.
        return (position != 0) ? (showPlaceholders ? 0 : itemViewType) : headerViewType;
    }

    @Override
    public final int getItemCount() {
        if (this.showPlaceholders) {
            // Fixed number of placeholder rows; items is not read in this mode.
            return 10;
        }
        return ((List) this.items).size();
    }

    public final void setStamps(List<StampAsset> newStamps) {
        Intrinsics.checkNotNullParameter(newStamps, "newStamps");
        // The blank entry fills position 0, the add row, so the stamps sit at positions 1 to n.
        List mutableList = kotlin.collections.CollectionsKt.mutableListOf(new StampAsset[]{new StampAsset("", "", null)});
        // An empty list leaves showPlaceholders as it was. Before the first load the 10
        // placeholders stay; after a load the count drops to 1, the add row alone.
        if (newStamps.size() > 0) {
            mutableList.addAll(newStamps);
            this.showPlaceholders = false;
        }
        this.items = mutableList;
        notifyDataSetChanged();
    }

    public StampPickerAdapter(Function0 onAddClick, Function1 onStampSelected) {
        List emptyList;
        // items starts empty. getItemCount() does not read it while showPlaceholders is true.
        emptyList = kotlin.collections.CollectionsKt.emptyList();
        this.items = emptyList;
        this.onStampSelected = onStampSelected;
        this.onAddClick = onAddClick;
        this.itemViewType = 1;
        this.headerViewType = 2;
        this.showPlaceholders = true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof AddViewHolder) {
            // The add row binds no data, only a click handler.
            holder.itemView.setOnClickListener(new ClickAction(this, 8));
        } else if (holder instanceof ImageViewHolder) {
            // Index i is valid because setStamps shifts the stamps by the blank entry. Image rows
            // exist only once showPlaceholders is false.
            StampAsset stampAsset = (StampAsset) ((List) this.items).get(i);
            ((ImageViewHolder) holder).imageView.setImageBitmap(stampAsset.bitmap);
            holder.itemView.setOnClickListener(new ClickActionHandler(this, 2,stampAsset));
        } else if (holder instanceof ShimmerViewHolder) {
            ShimmerViewHolder shimmerViewHolder = (ShimmerViewHolder) holder;
            ShimmerFrameLayout shimmerFrameLayout = shimmerViewHolder.shimmerLayout;
            // The shimmer starts on every bind, including rebinds of recycled rows.
            shimmerFrameLayout.startShimmer();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // Type 0 is the shimmer placeholder. Type 2 gives the add row and any other type an image
        // row.
        if (i == 0) {
            View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shimmer_add, parent, false);
            Intrinsics.checkNotNull(inflatedView);
            return new ShimmerViewHolder(inflatedView);
        }

        return i == headerViewType ? createAddViewHolder(parent) : createImageViewHolder(parent);
    }

    private static AddViewHolder createAddViewHolder(ViewGroup viewGroup) {
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_add, viewGroup, false);
        Intrinsics.checkNotNull(inflatedView);
        AddViewHolder holder = new AddViewHolder(inflatedView);
        View findViewById = inflatedView.findViewById(R.id.img);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ImageView imageView = (ImageView) findViewById;
        return holder;
    }

    private static ImageViewHolder createImageViewHolder(ViewGroup viewGroup) {
        View inflatedView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_layout, viewGroup, false);
        Intrinsics.checkNotNull(inflatedView);
        return new ImageViewHolder(inflatedView);
    }
}
