/*
 * Lists files after a leading button cell, with a thumbnail per file. Bind loads each file into
 * its thumbnail with Glide. For PDFs, it also starts a MixedPdfPreviewJob on the IO dispatcher,
 * which renders the first page and passes it to a PdfThumbnailLoader on the main dispatcher. A
 * thumbnail tap goes through ItemClickListener kind 2 to fileCallbacks, and a long press opens the
 * menu from FileLongClickListener. The preview job is kept on each PdfViewHolder so the next bind
 * of that holder can cancel it.
 */
package app.gallery;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.listeners.StampSaveTask;
import app.watermark.IgnoreFileCallback;
import app.watermark.StampLoader;
import com.lorbevik.maker.creator.R;

import java.io.File;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MixedFileAdapter extends RecyclerView.Adapter{
    public final Context context;
    public final   IgnoreFileCallback thumbnailCallbacks;
    public final  StampLoader fileCallbacks;
    public final  StampSaveTask pdfCallbacks;
    /**
     * Declared as Object but cast to List on every use, so it must always hold a List of File.
     */
    public Object files;

    public MixedFileAdapter(Context context, IgnoreFileCallback thumbnailCallbacks, StampLoader fileCallbacks, StampSaveTask pdfCallbacks) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.files = CollectionsKt.emptyList();
        this.thumbnailCallbacks = thumbnailCallbacks;
        this.fileCallbacks = fileCallbacks;
        this.pdfCallbacks = pdfCallbacks;
    }

    public final int viewTypeGrid = 1;
    public final  int viewTypeList = 0;

    @Override
    public int getItemCount() {
        return ((List)this.files).size() + 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets the grid type, inflated as a ButtonViewHolder. Every
        // other position gets a PdfViewHolder.
        return position == 0 ? this.viewTypeGrid : this.viewTypeList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        View view;
        // The button cell only gets a ClickAction with code 4 and returns before any file binding.
        if (viewHolder instanceof ButtonViewHolder) {
            view = viewHolder.itemView;
            view.setOnClickListener(new ClickAction(this, 4));
            return;
        }

        PdfViewHolder holder =  (PdfViewHolder)viewHolder;
        // A preview still on its way for the file this holder showed before must not land on this one.
        if (holder.previewJob != null) {
            holder.previewJob.cancel((CancellationException) null);
        }
        final MixedFileAdapter adapter = this;
        final File file = (File)((List)adapter.files).get(i);
        RequestBuilder fx = Glide.with(adapter.context).as(Drawable.class).load(file);
        fx.into(holder.thumbnail);

        holder.nameLabel.setText(file.getName());

        // Uses the default locale, so digits can differ by device.
        String lM =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        StringBuilder text2 =  new StringBuilder("📁 last Modified : "+lM+" ■ ");
        // Convert File size
        final long size = file.length();
        if (size <= 0) text2.append("0");
        else {
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            // For 5,242,880 bytes, the log ratio is about 2.23, so f_size is 2 and the text is "5
            // MB". A size of zero prints "0" with no unit.
            final int f_size = (int) (Math.log10(size) / Math.log10(1024));
            text2.append(new DecimalFormat("#,##0.#").format(size / Math.pow(1024, f_size))).append(" ").append(units[f_size]);
        }

        holder.infoLabel.setText(text2.toString());
        // Both labels are filled and then hidden, so only the thumbnail shows in this cell.
        holder.nameLabel.setVisibility(View.GONE);
        holder.infoLabel.setVisibility(View.GONE);
        // Only the thumbnail reacts to a tap, and it passes the file and its position as of this
        // bind.
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, file, i,2));
        holder.itemView.setOnLongClickListener(new FileLongClickListener(this, file, i));

        String ext = FilesKt.getExtension(file);
        // The match is case-sensitive, so an upper-case "PDF" extension gets no preview.
        if (StringsKt.contains(ext,"pdf",false)){
            holder.previewJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MixedPdfPreviewJob(this, file, holder, null));
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == this.viewTypeGrid) {
            // The button layout is inflated with the parent's context, while file cells use the
            // adapter's context.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.stampmaker_grid_item, parent, false);
            Intrinsics.checkNotNull(inflate);
            ButtonViewHolder holder = new ButtonViewHolder(inflate);
            // The layout must contain R.id.imageView, or the null check throws.
            View found = inflate.findViewById(R.id.imageView);
            Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
            ImageView imageView = (ImageView) found;
            return holder;
        }
        View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.stamp_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
        // This is the pdf file item view

        viewHolder = new PdfViewHolder(inflate2);
        return viewHolder;
    }

    /** Renders the first page of a PDF on the IO dispatcher, then shows it in the cell on the main thread. */
    public static final class MixedPdfPreviewJob extends SuspendLambda implements Function2<Object, Object, Object> {
        public final MixedFileAdapter adapter;
        public final File file;
        public final RecyclerView.ViewHolder holder;

        public MixedPdfPreviewJob(MixedFileAdapter adapter, File file, RecyclerView.ViewHolder holder, Continuation continuation) {
            super(2, continuation);
            this.adapter = adapter;
            this.file = file;
            this.holder = holder;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new MixedPdfPreviewJob(adapter, file, holder, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((MixedPdfPreviewJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            // Reuses the renderer from FileListAdapter, so a file that cannot be rendered yields
            // null and keeps the Glide image.
            Bitmap bitmap = FileListAdapter.PdfPreviewJob.renderFirstPage(adapter.context, file);
            if (bitmap != null) {
                // A child of this job, so cancelling the job also drops this step while it waits for the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(getContext().plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new PdfThumbnailLoader(adapter, bitmap, holder, null));
            }
            return Unit.INSTANCE;
        }
    }
}
