package app.gallery;

import G0.k0_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import t3.J6_2;

/**
 * Shows an already decoded bitmap in a MixedFileAdapter item. The holder is stored as a base type
 * but must be a PdfViewHolder, because k casts it.
 */
public final class PdfThumbnailLoader extends B8.g_2 implements H8.p_2 {
    public final Bitmap $bitmap;
    public final k0_2 $holder;
    public final MixedFileAdapter this$0;

    public PdfThumbnailLoader(MixedFileAdapter mixedFileAdapter, Bitmap bitmap, k0_2 holder, z8.d_2 continuation) {
        super(2, continuation);
        this.this$0 = mixedFileAdapter;
        this.$bitmap = bitmap;
        this.$holder = holder;
    }

    @Override
    public final z8.d_2 a(Object obj, z8.d_2 continuation) {
        // Rebuilds with the same adapter, bitmap and holder for each new continuation.
        return new PdfThumbnailLoader(this.this$0, this.$bitmap, this.$holder, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((PdfThumbnailLoader) a(obj, (z8.d_2) obj2)).k(w8.l_2.a);
    }

    @Override
    public final Object k(Object obj) {
        J6_2.b(obj);
        com.bumptech.glide.j_2 request = com.bumptech.glide.b_2.e(this.this$0.context).k(Drawable.class).C(this.$bitmap);
        G1.m_2 strategy = G1.m_2.b;
        request.a((W1.e_2) new W1.e_2().d(strategy)).B(((PdfViewHolder) this.$holder).thumbnail);
        return w8.l_2.a;
    }
}
