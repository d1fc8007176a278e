package app.gallery;

import G0.k0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbevik.maker.creator.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Lists files as rows or grid cells. The same view type applies to every position and is chosen
 * once from gridMode.
 */
public final class FileListAdapter extends G0.J_2 {
    public final Context context;
    public final boolean gridMode;
    public final H8.p_2 ioScope;
    public final H8.p_2 mainScope;
    public List files;
    public final int viewTypeGrid = 1;
    public final int viewTypeList = 0;

    public FileListAdapter(Context context, H8.p_2 mainScope, H8.p_2 ioScope, boolean gridMode, int i) {
        this.context = context;
        this.files = x8.q_2.q;
        this.mainScope = mainScope;
        this.ioScope = ioScope;
        // bit 16 of the mask means gridMode was left at its default (false)
        this.gridMode = (i & 16) != 0 ? false : gridMode;
    }

    @Override
    public int a() {
        return this.files.size();
    }

    @Override
    public int c(int i) {
        return this.gridMode ? this.viewTypeGrid : this.viewTypeList;
    }

    @Override
    public void f(k0_2 holder, int i) {
        GalleryItemViewHolder viewHolder = (GalleryItemViewHolder) holder;
        File item = (File) files.get(i);
        com.bumptech.glide.j_2 fx = com.bumptech.glide.b_2.e(context).k(Drawable.class).C(item);
        fx.B(viewHolder.thumbnail);
        String name = null;
        try {
             name = item.getName();
        } catch (Exception ignored) {
            name = item.getName();
        }
        viewHolder.titleView.setText(name);
        // The month is not zero-padded, and the pattern uses the default locale.
        String fdate = new SimpleDateFormat("dd-M-yyyy").format(item.lastModified());
        StringBuilder text2 = new StringBuilder("📁 "+fdate+" | ");
        // Convert File size
        final long size = (int) item.length();
        // Empty or zero-length files show "0" with no unit.
        if (size <= 0) text2.append("0");
        else {
            final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            // The unit index is the floor of log base 1024. For 1536 bytes the log gives 1.06, so
            // the index is 1, and 1536 / 1024 prints "1.5 kB".
            final int f_size = (int) (Math.log10(size) / Math.log10(1024));
            text2.append(new DecimalFormat("#,##0.#").format(size / Math.pow(1024, f_size))).append(" ").append(units[f_size]);
        }
        viewHolder.subtitleView.setText(text2.toString());
        viewHolder.menuButton.setOnClickListener(new ClickActionHandler(this, item, i));
        // Thumbnail taps and whole-row taps share FileClickListener and are told apart by the last
        // argument, 0 or 1.
        viewHolder.thumbnail.setOnClickListener(new FileClickListener(this, item, i,0));
        viewHolder.a.setOnClickListener(new FileClickListener(this, item, i,1));
        viewHolder.a.setOnLongClickListener(new FileLongClickListener2(this, item, i));

        String ext = F8.a_2.a(item);
        // Only items whose extension passes the "pdf" check get a background preview job on top of
        // the direct load above.
        if (Q8.l_2.c(ext,"pdf",false)){
            S8.v_2.k(S8.v_2.a(S8.C_2.b), new PdfPreviewJob(this, item, viewHolder, null));
        }
    }

    @Override
    public k0_2 g(ViewGroup parent, int viewType) {
        k0_2 viewHolder;
        I8.i_2.e(parent, "parent");
        Context context = this.context;
        if (viewType == this.viewTypeGrid) {
            View gridView = LayoutInflater.from(context).inflate(R.layout.stamp_item, parent, false);
            I8.i_2.b(gridView);
            viewHolder = new GalleryItemViewHolder(gridView);
        } else {
            View listView = LayoutInflater.from(context).inflate(R.layout.stamp_item_list, parent, false);
            I8.i_2.b(listView);
            viewHolder = new GalleryItemViewHolder(listView);
        }
        return viewHolder;
    }
}
