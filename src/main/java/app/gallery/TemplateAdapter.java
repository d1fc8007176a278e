/*
 * Shows stamp template previews from the app's assets folder "templates/stamppreviews/", one cell
 * per name in templates. A tap goes through ItemClickListener kind 1 to the listener with the
 * template name and its position. The item count is the array length, so templates must not be
 * null.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.watermark.StampLoader;
import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.StampMakerActivity;

public final class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final StampMakerActivity activity;
    public final StampLoader listener;
    public final String[] templates;
    public TemplateAdapter(StampMakerActivity stampMakerActivity, String[] strArr, StampLoader stampLoader) {
        this.activity = stampMakerActivity;
        this.templates = strArr;
        this.listener = stampLoader;
    }

    @Override
    public int getItemCount() {
        return this.templates.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder thumbnailViewHolder, int i) {
        ThumbnailViewHolder  holder =  (ThumbnailViewHolder) thumbnailViewHolder;
        String str  = this.templates[i];
        Log.e("TAG", "onBindViewHolder: "+str);

        Uri uri = Uri.parse("file:///android_asset/templates/stamppreviews/" + str);
        Glide.with(activity).asBitmap().load(uri).into(holder.thumbnail);


        holder.itemView.setOnClickListener(new ItemClickListener(this, str, i,1));
    }

        // Create a new Thumbnail View Holder to represent each thumbnail
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Set this new Thumbnail View Holder for our view
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.template_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        ThumbnailViewHolder thumbnailViewHolder = new ThumbnailViewHolder(inflate);
        return thumbnailViewHolder;
    }
}
