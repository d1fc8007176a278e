package app.fonts;

import android.view.View;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevik.maker.creator.R;

/**
 * A font row was tapped: its name becomes the view model's query, and its typeface is requested
 * into the view model's current typeface; the editor's observers apply both to the selected text.
 */
public final class DismissListener implements View.OnClickListener {
    public final FontListAdapter adapter;
    public final int kind;
    public final FontViewHolder holder;

    public DismissListener(FontListAdapter adapter, int kind, FontViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String name = (String) adapter.filteredNames.get(position);
        FontViewModel viewModel = adapter.viewModel;
        viewModel.query.setValue(name);
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms",
                "name=" + name + "&weight=400&width=10&italic=0.0&besteffort=true", R.array.com_google_android_gms_fonts_certs);
        FontsContractCompat.requestFont(adapter.context, request, new TypefaceCallback(viewModel, 0), viewModel.handler);
    }
}
