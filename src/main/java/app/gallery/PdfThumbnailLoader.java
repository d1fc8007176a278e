/*
 * Runs on the main dispatcher as the second step of MixedPdfPreviewJob and shows the rendered
 * first page in the cell's thumbnail through Glide. Glide's into for an ImageView must be called
 * on the main thread, which is why this step is separate from the IO rendering. Because it is
 * launched as a child of the preview job, cancelling that job before this step runs drops it.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.recyclerview.widget.RecyclerView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.ResultKt;

public final class PdfThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final RecyclerView.ViewHolder $holder;
    public final MixedFileAdapter this$0;

    public PdfThumbnailLoader(MixedFileAdapter mixedFileAdapter, Bitmap bitmap, RecyclerView.ViewHolder holder, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mixedFileAdapter;
        this.$bitmap = bitmap;
        this.$holder = holder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfThumbnailLoader(this.this$0, this.$bitmap, this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfThumbnailLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RequestBuilder request = Glide.with(this.this$0.context).as(Drawable.class).load(this.$bitmap);
        DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
        // The holder must be a PdfViewHolder, or the cast throws. Disk caching is turned off
        // because the bitmap is already in memory and is not a file or URL.
        request.apply(new RequestOptions().diskCacheStrategy(strategy)).into(((PdfViewHolder) this.$holder).thumbnail);
        return Unit.INSTANCE;
    }
}
