/*
 * Runs on the main dispatcher as the second step of FileListAdapter.PdfPreviewJob and shows the
 * rendered first page in the row's thumbnail through Glide. Glide's into for an ImageView must be
 * called on the main thread, so this is kept apart from the IO rendering. Because it is a child of
 * the preview job, cancelling that job before this step runs drops it.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.ResultKt;

public final class ThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryItemViewHolder $holder;
    public final Bitmap $bitmap;
    public final FileListAdapter this$0;

    public ThumbnailLoader(FileListAdapter fileListAdapter, Bitmap bitmap, GalleryItemViewHolder galleryItemViewHolder, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fileListAdapter;
        this.$bitmap = bitmap;
        this.$holder = galleryItemViewHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThumbnailLoader(this.this$0, this.$bitmap, this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThumbnailLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RequestBuilder request = Glide.with(this.this$0.context).as(Drawable.class).load(this.$bitmap);
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        // Disk caching is off because the source is an in-memory bitmap, not a file or URL.
        request.apply(new RequestOptions().diskCacheStrategy(strategy)).into(this.$holder.thumbnail);
        return Unit.INSTANCE;
    }
}
