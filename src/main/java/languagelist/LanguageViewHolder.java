package languagelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import colorpicker.SwatchAdapter;

/** A row of the language list (SwatchAdapter in language mode). */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final SwatchAdapter adapter;
    public final View view;

    public LanguageViewHolder(SwatchAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.view = view;
    }

    /** The row's position in the adapter. */
    public int getIndex() {
        return getBindingAdapterPosition();
    }
}
