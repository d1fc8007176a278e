package app.gallery;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import t3.J6_2;

/**
 * Shows an already decoded bitmap in a FileListAdapter row. The captured adapter supplies the
 * context for the request, and the request always ends in the holder's thumbnail view.
 */
public final class ThumbnailLoader extends B8.g_2 implements H8.p_2 {
    public final GalleryItemViewHolder $holder;
    public final Bitmap $bitmap;
    public final FileListAdapter this$0;

    public ThumbnailLoader(FileListAdapter fileListAdapter, Bitmap bitmap, GalleryItemViewHolder galleryItemViewHolder, z8.d_2 continuation) {
        super(2, continuation);
        this.this$0 = fileListAdapter;
        this.$bitmap = bitmap;
        this.$holder = galleryItemViewHolder;
    }

    @Override
    public final z8.d_2 a(Object obj, z8.d_2 continuation) {
        // Each call returns a fresh instance carrying the same adapter, bitmap and holder.
        return new ThumbnailLoader(this.this$0, this.$bitmap, this.$holder, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ThumbnailLoader) a(obj, (z8.d_2) obj2)).k(w8.l_2.a);
    }

    @Override
    public final Object k(Object obj) {
        J6_2.b(obj);
        com.bumptech.glide.j_2 request = com.bumptech.glide.b_2.e(this.this$0.context).k(Drawable.class).C(this.$bitmap);
        G1.m_2 strategy = G1.m_2.b;
        request.a((W1.e_2) new W1.e_2().d(strategy)).B(this.$holder.thumbnail);
        return w8.l_2.a;
    }
}
