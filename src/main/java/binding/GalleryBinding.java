/*
 * Inflates the gallery layout without attaching it and looks up its four child views once, so
 * callers reach them as fields.
 */
package binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

/** The views of the gallery layout, the signature tab. */
public final class GalleryBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final Button button;
    public final ImageView imageView;
    public final LinearLayout emptyLayout;

    /**
     * Private, so instances come only from inflate, which guarantees the root is that layout.
     */
    private GalleryBinding(RelativeLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks; the fields are final, so no later
        // lookup fills them.
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.button = root.findViewById(R.id.button);
        this.imageView = root.findViewById(R.id.imageView);
        this.emptyLayout = root.findViewById(R.id.emptyLayout);
    }

    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent only supplies layout params, and the caller attaches the root itself; the
        // cast fails if the layout's root is not a RelativeLayout.
        return new GalleryBinding((RelativeLayout) inflater.inflate(R.layout.gallery, parent, false));
    }
}
