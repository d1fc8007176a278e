/*
 * Binds a list of files into either list rows or grid cells; the choice is made once at
 * construction and applies to every item. Each bind loads the file into the thumbnail with Glide,
 * fills in the name and a date-and-size line, and attaches listeners that carry the file and its
 * bound position. For files whose extension contains "pdf", bind also starts a PdfPreviewJob on
 * the IO dispatcher. That job renders the first page and hands the bitmap to a ThumbnailLoader on
 * the main dispatcher, which replaces the Glide image. The job is kept on the holder so the next
 * bind of that holder can cancel it.
 */
package app.gallery;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import android.os.ParcelFileDescriptor;
import com.desoline.android.pdfreader.pdfium.PdfDocument;
import com.desoline.android.pdfreader.pdfium.PdfiumCore;
import com.desoline.android.pdfreader.pdfium.util.Size;
import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final boolean gridMode;
    public final Function2 ioScope;
    public final Function2 mainScope;
    /**
     * Starts as an empty list, so the adapter shows nothing until this field is assigned. Every
     * element must be a File, because bind casts each one.
     */
    public List files;
    public final int viewTypeGrid = 1;
    public final int viewTypeList = 0;

    public FileListAdapter(Context context, Function2 mainScope, Function2 ioScope, boolean gridMode, int i) {
        this.context = context;
        this.files = CollectionsKt.emptyList();
        this.mainScope = mainScope;
        this.ioScope = ioScope;
        // bit 16 of the mask means gridMode was left at its default (false)
        this.gridMode = (i & 16) != 0 ? false : gridMode;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position returns the same type, so one adapter never mixes grid cells and list
        // rows.
        return this.gridMode ? this.viewTypeGrid : this.viewTypeList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GalleryItemViewHolder viewHolder = (GalleryItemViewHolder) holder;
        File item = (File) files.get(i);
        // A preview still on its way for the file this holder showed before must not land on this one.
        if (viewHolder.previewJob != null) {
            viewHolder.previewJob.cancel((CancellationException) null);
        }
        // Glide is given the File itself. For a PDF, this first image is later replaced by the
        // rendered page, but only if rendering succeeds.
        RequestBuilder fx = Glide.with(context).as(Drawable.class).load(item);
        fx.into(viewHolder.thumbnail);
        String name = null;
        try {
             name = item.getName();
        } catch (Exception ignored) {
            name = item.getName();
        }
        viewHolder.titleView.setText(name);
        // The single M prints the month without a leading zero. A new formatter is built on each
        // bind.
        String fdate = new SimpleDateFormat("dd-M-yyyy").format(item.lastModified());
        StringBuilder text2 = new StringBuilder("📁 "+fdate+" | ");
        // Convert File size
        final long size = item.length();
        // A zero length prints just "0" with no unit. File.length also returns zero for a missing
        // file.
        if (size <= 0) text2.append("0");
        else {
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            // f_size is the largest power of 1024 not above size. For 1536 bytes,
            // log10(1536)/log10(1024) is about 1.06, so f_size is 1 and the text is "1.5 kB". For
            // 1023 bytes, f_size is 0 and the text is "1,023 B".
            final int f_size = (int) (Math.log10(size) / Math.log10(1024));
            text2.append(new DecimalFormat("#,##0.#").format(size / Math.pow(1024, f_size))).append(" ").append(units[f_size]);
        }
        viewHolder.subtitleView.setText(text2.toString());
        // Each listener captures the file and the position as of this bind. The thumbnail and the
        // row get the same listener class, told apart by its last argument, 0 or 1.
        viewHolder.menuButton.setOnClickListener(new ClickActionHandler(this, item, i));
        viewHolder.thumbnail.setOnClickListener(new FileClickListener(this, item, i,0));
        viewHolder.itemView.setOnClickListener(new FileClickListener(this, item, i,1));
        viewHolder.itemView.setOnLongClickListener(new FileListLongClickListener(this, item, i));

        String ext = FilesKt.getExtension(item);
        // ignoreCase is false, so an upper-case "PDF" extension gets no preview. Any extension
        // containing the lower-case letters, such as "pdfx", does get one.
        if (StringsKt.contains(ext,"pdf",false)){
            // A new scope is built for each launch, so the job is bound to no lifecycle. Only the
            // cancel at the top of a later bind stops it.
            viewHolder.previewJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PdfPreviewJob(this, item, viewHolder, null));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = this.context;
        // Grid cells inflate stamp_item and list rows inflate stamp_item_list. Both layouts are
        // wrapped in the same holder type.
        if (viewType == this.viewTypeGrid) {
            View gridView = LayoutInflater.from(context).inflate(R.layout.stamp_item, parent, false);
            Intrinsics.checkNotNull(gridView);
            viewHolder = new GalleryItemViewHolder(gridView);
        } else {
            View listView = LayoutInflater.from(context).inflate(R.layout.stamp_item_list, parent, false);
            Intrinsics.checkNotNull(listView);
            viewHolder = new GalleryItemViewHolder(listView);
        }
        return viewHolder;
    }

    /** Renders the first page of a PDF on the IO dispatcher, then shows it in the row on the main thread. */
    public static final class PdfPreviewJob extends SuspendLambda implements Function2<Object, Object, Object> {
        public final FileListAdapter adapter;
        public final File file;
        public final GalleryItemViewHolder holder;

        public PdfPreviewJob(FileListAdapter adapter, File file, GalleryItemViewHolder holder, Continuation continuation) {
            super(2, continuation);
            this.adapter = adapter;
            this.file = file;
            this.holder = holder;
        }

        // The first page drawn by the app's PdfiumCore, as the PDF viewer does, or null when the file cannot be read as a PDF.
        static Bitmap renderFirstPage(Context context, File file) {
            // The descriptor is opened read-only, and try-with-resources closes it on every path,
            // including failures during rendering.
            try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)) {
                PdfiumCore pdfiumCore = new PdfiumCore(context);
                PdfDocument pdfDocument = pdfiumCore.s(descriptor, null);
                try {
                    Size size = pdfiumCore.getPageSize(pdfDocument, 0);
                    // The bitmap is the full page size at four bytes per pixel, so a 600 by 800
                    // page takes 1,920,000 bytes.
                    Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                    pdfiumCore.w(pdfDocument, bitmap, 0, 0, 0, size.width, size.height, false);
                    return bitmap;
                } finally {
                    pdfiumCore.d(pdfDocument);
                }
            } catch (Throwable e) {
                // Catching Throwable also turns OutOfMemoryError into null, so an unreadable or
                // very large file only loses its preview.
                return null;
            }
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new PdfPreviewJob(adapter, file, holder, continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((PdfPreviewJob) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // throwOnFailure rethrows a failed result that is passed in. On a normal start, the
            // value passed in is Unit.
            ResultKt.throwOnFailure(obj);
            // Runs on an IO thread and blocks it until rendering ends. Nothing checks for
            // cancellation during rendering, so a cancelled job still renders, but its main-thread
            // step is dropped.
            Bitmap bitmap = renderFirstPage(adapter.context, file);
            // A null bitmap leaves the Glide image from bind in place.
            if (bitmap != null) {
                // A child of this job, so cancelling the job also drops this step while it waits for the main thread.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(getContext().plus(Dispatchers.getMain())), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new ThumbnailLoader(adapter, bitmap, holder, null));
            }
            return Unit.INSTANCE;
        }
    }
}
