/*
 * Inflates fragment_gallery and keeps direct references to its root and five child views, so
 * callers reach them without repeated lookups. inflate is the only way to build one, and the
 * constructor resolves each child by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

/** The views of fragment_gallery, the layout of the logo and picture tabs. */
public final class FragmentGalleryBinding {
    public final RelativeLayout root;
    public final RecyclerView recyclerView;
    public final Button importButton;
    public final TextView infoText;
    public final ImageView infoButton;
    public final LinearLayout emptyView;

    private FragmentGalleryBinding(RelativeLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.importButton = root.findViewById(R.id.importButton);
        this.infoText = root.findViewById(R.id.info);
        this.infoButton = root.findViewById(R.id.info_button);
        this.emptyView = root.findViewById(R.id.emptyView);
    }

    public static FragmentGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // root itself. The cast throws if the layout's root is not a RelativeLayout.
        return new FragmentGalleryBinding((RelativeLayout) inflater.inflate(R.layout.fragment_gallery, parent, false));
    }
}
