/*
 * Click handler for a layer row's lock button (mode 0) and visibility button (any other mode). It
 * reports the matching LayerAction with the row position to the adapter's listener, then refreshes
 * the button icon.
 */
package stamp;

import android.view.View;

import com.lorbevik.maker.creator.R;

import app.gallery.GalleryActionCallback;

public final class LayerToggleClickListener implements View.OnClickListener {
    public final int mode;

    public final LayerAdapter adapter;
    public final int position;
    public final StampItem item;
    public final LayerViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                GalleryActionCallback galleryActionCallback = adapter.listener;
                Integer valueOf = position;
                // locked is not changed here. The icon below reads item.locked after the callback
                // returns, so it switches only if the callback changed the flag.
                galleryActionCallback.invoke(valueOf, item.locked ? LayerAction.UNLOCK : LayerAction.LOCK);
                holder.lockButton.setImageResource(item.locked ? R.drawable.ic_lock_white : R.drawable.ic_lock_open_white);
                return;
            default:
                GalleryActionCallback galleryActionCallback2 = adapter.listener;
                Integer valueOf2 = position;
                // Visibility, unlike lock, is flipped here after reporting: when visible is true,
                // HIDE is sent, visible becomes false and the icon becomes visibility_off.
                galleryActionCallback2.invoke(valueOf2, !item.visible ? LayerAction.VISIBLE : LayerAction.HIDE);
                StampItem stampItem = item;
                stampItem.visible = !stampItem.visible;
                holder.toggleButton.setImageResource(item.visible ? R.drawable.visable_icon : R.drawable.visibility_off);
                return;
        }
    }

    public LayerToggleClickListener(LayerAdapter layerAdapter, int i, StampItem stampItem, LayerViewHolder layerViewHolder, int mode) {
        this.mode   = mode;
        this.adapter  = layerAdapter;
        this.position = i;
        this.item     = stampItem;
        this.holder   = layerViewHolder;
    }
}
