package app.gallery;

import G0.k0_2;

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
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows files after a leading button cell. files must always hold a List, because every access
 * casts it.
 */
public final class MixedFileAdapter extends G0.J_2{
    public final Context context;
    public final   IgnoreFileCallback thumbnailCallbacks;
    public final  StampLoader fileCallbacks;
    public final  StampSaveTask pdfCallbacks;
    public Object files;

    public MixedFileAdapter(Context context, IgnoreFileCallback thumbnailCallbacks, StampLoader fileCallbacks, StampSaveTask pdfCallbacks) {
        I8.i_2.e(context, "context");
        this.context = context;
        this.files = x8.q_2.q;
        this.thumbnailCallbacks = thumbnailCallbacks;
        this.fileCallbacks = fileCallbacks;
        this.pdfCallbacks = pdfCallbacks;
    }

    public final int viewTypeGrid = 1;
    public final  int viewTypeList = 0;

    @Override
    public int a() {
        return ((List)this.files).size() + 0;
    }

    @Override
    public int c(int position) {
        // Position 0 always gets the grid type, which g inflates as a ButtonViewHolder. Every
        // other position gets a PdfViewHolder.
        return position == 0 ? this.viewTypeGrid : this.viewTypeList;
    }

    @Override
    public void f(k0_2 viewHolder, int i) {
        View view;
        if (viewHolder instanceof ButtonViewHolder) {
            view = viewHolder.a;
            // The button's tap goes to ClickAction with kind 4, and no file is bound.
            view.setOnClickListener(new ClickAction(this, 4));
            return;
        }

        PdfViewHolder holder =  (PdfViewHolder)viewHolder;
        final MixedFileAdapter adapter = this;
        final File file = (File)((List)adapter.files).get(i);
        com.bumptech.glide.j_2 fx = com.bumptech.glide.b_2.e(adapter.context).k(Drawable.class).C(file);
        fx.B(holder.thumbnail);

        holder.nameLabel.setText(file.getName());

        // The timestamp goes down to seconds and uses the default locale.
        String lM =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(file.lastModified()));
        StringBuilder text2 =  new StringBuilder("📁 last Modified : "+lM+" ■ ");
        // Convert File size
        final long size = (int) file.length();
        // A zero length, including a missing file, prints "0" with no unit. 1536 bytes gives index
        // 1 and "1.5 kB".
        if (size <= 0) text2.append("0");
        else {
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            final int f_size = (int) (Math.log10(size) / Math.log10(1024));
            text2.append(new DecimalFormat("#,##0.#").format(size / Math.pow(1024, f_size))).append(" ").append(units[f_size]);
        }

        holder.infoLabel.setText(text2.toString());
        // Both labels are filled and then hidden, so only the thumbnail shows.
        holder.nameLabel.setVisibility(View.GONE);
        holder.infoLabel.setVisibility(View.GONE);
        holder.thumbnail.setOnClickListener(new ItemClickListener(this, file, i,2));
        holder.a.setOnLongClickListener(new FileLongClickListener(this, file, i));

        String ext = F8.a_2.a(file);
        // Only files whose extension passes the "pdf" check get a background preview job.
        if (Q8.l_2.c(ext,"pdf",false)){
            S8.v_2.k(S8.v_2.a(S8.C_2.b), new MixedPdfPreviewJob(this, file, holder, null));
        }



    }

    @Override
    public k0_2 g(ViewGroup parent, int viewType) {
        k0_2 viewHolder;
        I8.i_2.e(parent, "parent");
        if (viewType == this.viewTypeGrid) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.stampmaker_grid_item, parent, false);
            I8.i_2.b(inflate);
            ButtonViewHolder holder = new ButtonViewHolder(inflate);
            View found = inflate.findViewById(R.id.imageView);
            I8.i_2.d(found, "findViewById(...)");
            ImageView imageView = (ImageView) found;
            return holder;
        }
        View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.stamp_item, parent, false);
        I8.i_2.d(inflate2, "inflate(...)");
        // This is the pdf file item view

        viewHolder = new PdfViewHolder(inflate2);
        return viewHolder;
    }
}
