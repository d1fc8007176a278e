package app.gallery;

import G0.k0_2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.watermark.StampLoader;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampMakerActivity;

/**
 * Shows template previews from the packaged assets. It reports the tapped template name and its
 * position to the listener.
 */
public final class TemplateAdapter extends G0.J_2 {
    public final StampMakerActivity activity;
    public final StampLoader listener;
    public final String[] templates;
    public TemplateAdapter(StampMakerActivity stampMakerActivity, String[] strArr, StampLoader stampLoader) {
        this.activity = stampMakerActivity;
        this.templates = strArr;
        this.listener = stampLoader;
    }

    @Override
    public int a() {
        return this.templates.length;
    }

    @Override
    public void f(k0_2 thumbnailViewHolder, int i) {
        ThumbnailViewHolder  holder =  (ThumbnailViewHolder) thumbnailViewHolder;
        String str  = this.templates[i];
        Log.e("TAG", "onBindViewHolder: "+str);

        com.bumptech.glide.j_2 load = com.bumptech.glide.b_2.e(activity).k(Bitmap.class)
                .a(com.bumptech.glide.l_2.A);
        Uri uri = Uri.parse("file:///android_asset/templates/stamppreviews/" + str);
        com.bumptech.glide.j_2 con = load.C(uri);
        if (uri != null && "android.resource".equals(uri.getScheme())) {
            con = load.x(con);
        }
        con.B(holder.thumbnail);


        // The click is set on the whole item view, not just on the thumbnail.
        holder.a.setOnClickListener(new ItemClickListener(this, str, i,1));
    }

        // Create a new Thumbnail View Holder to represent each thumbnail
    @Override
    public k0_2 g(ViewGroup parent, int viewType) {
        I8.i_2.e(parent, "parent");
        // Set this new Thumbnail View Holder for our view
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.template_item, parent, false);
        I8.i_2.d(inflate, "inflate(...)");
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(inflate);
        return thumbnailViewHolder;
    }
}
