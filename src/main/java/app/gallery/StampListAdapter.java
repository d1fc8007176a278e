/*
 * Shows stamp thumbnails in a picker. Each path is either an asset name under "stamp/" or a file
 * path. When isBundled is false, positions 0 through 10 are decoded from assets on the main thread
 * during bind. Every other item is loaded by Glide from its path. A tap on a thumbnail goes to
 * ItemClickListener kind 0, which puts the chosen bitmap into the PDF view and closes the dialog.
 */
package app.gallery;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.pdfview.handlers.DialogHolder;
import com.lorbevik.maker.creator.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class StampListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<String> paths;
    public final DialogHolder pickerState;
    /**
     * Unboxed during bind, so it must not be null.
     */
    public final Boolean isBundled;



    public StampListAdapter(Context context, List<String> list,  DialogHolder pickerState, Boolean isBundled) {
        this.context = context;
        this.paths = list;
        this.pickerState = pickerState;
        this.isBundled = isBundled;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stamp_item,parent,false);
        FileViewHolder pdfViewHolder = new FileViewHolder(view);
        pdfViewHolder.thumbnail = view.findViewById(R.id.imageView2);
        pdfViewHolder.nameLabel = view.findViewById(R.id.name);
        return pdfViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder fileVh = (FileViewHolder) viewHolder;
        String pathItem = paths.get(i);

        String name="";
        // With isBundled false, position 10 comes from assets and position 11 goes through Glide.
        // With isBundled true, every position goes through Glide.
        if (i<=10 && !isBundled){
            Log.e("TAG", "onBindViewHolder: "+pathItem);
            try (InputStream stampStream = context.getAssets().open("stamp/"+pathItem)) {
                Bitmap bitmapStamp = BitmapFactory.decodeStream(stampStream);
                Log.e("TAG", "onBindViewHolder: "+pathItem);
                fileVh.thumbnail.setImageBitmap(bitmapStamp);
            }catch (IOException e){
                Log.e("TAG", "onBindViewHolder: "+ e.getMessage());

            }
        }else {
            com.bumptech.glide.Glide.with(context).as(Drawable.class).load(pathItem).into(fileVh.thumbnail);
            // ... else, use Glide to load the bitmap from a file path
            File file = new File(pathItem);
             name = file.getName();

            fileVh.nameLabel.setText(name);
        }
        // The name label is hidden for every item, including rows where a name was just set.
        fileVh.nameLabel.setVisibility(View.GONE);
        fileVh.thumbnail.setOnClickListener(new ItemClickListener(this, pathItem, i,0));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
