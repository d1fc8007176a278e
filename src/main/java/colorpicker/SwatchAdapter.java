/*
 * RecyclerView adapter with one of two modes fixed at construction. Mode 0 shows color swatches
 * from an int array and puts a check mark on the selected one; mode 1 shows language rows from a
 * List of LanguageItem and highlights the selected row. items and clickHandler are typed as Object
 * and cast according to the mode in each callback, so a holder or listener of the other mode's
 * type throws ClassCastException. The click listeners change selectedIndex and then ask the
 * adapter to rebind.
 */
package colorpicker;

import app.gallery.ItemClickListener;
import app.gallery.ResultHandler;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import languagelist.LanguageViewHolder;
import app.languages.LanguageItem;

import com.bumptech.glide.Glide;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbevik.maker.creator.R;
import com.lorbevik.maker.creator.color.ColorPanelView;

import java.util.List;

public final class SwatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * An int[] in mode 0 or a List<LanguageItem> in mode 1.
     */
    public final Object items;
    public final int mode;
    public final Object clickHandler;
    /**
     * -1 means nothing is selected; onBindViewHolder compares every bound position against this
     * value.
     */
    public int selectedIndex;

    /**
     * Language mode starts with no row selected.
     */
    public SwatchAdapter(final List<LanguageItem> languages, final ResultHandler clickHandler) {
        this.mode = 1;
        this.items = languages;
        this.clickHandler = clickHandler;
        this.selectedIndex = -1;
    }

    @Override
    public long getItemId(int i) {
        // Swatch mode uses the position as a stable id; language mode keeps RecyclerView's
        // default, which returns NO_ID.
        return mode != 0 ? super.getItemId(i) : (long) i;
    }

    /**
     * selectedPosition is stored without a range check; a value outside 0..length-1 leaves no
     * swatch checked.
     */
    public SwatchAdapter(OnColorSelectedListener listener, int[] colors, int selectedPosition) {
        this.mode = 0;
        clickHandler = listener;
        items = colors;
        selectedIndex = selectedPosition;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((int[]) this.items).length;
            default:
                return ((List) this.items).size();
        }
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
            SwatchViewHolder viewHolder = (SwatchViewHolder) holder;
            SwatchAdapter adapter = viewHolder.adapter;
            // Read through the holder's adapter, which is this adapter, because onCreateViewHolder
            // passes this to every SwatchViewHolder.
            int color = ((int[]) adapter.items)[position];
            int alpha = Color.alpha(color);
            ColorPanelView colorPanelView = viewHolder.colorPanel;
            colorPanelView.setColor(color);
            // Resource id 0 clears the image, so only the selected swatch shows a check.
            int iconResourceId = (adapter.selectedIndex == position) ? R.drawable.ic_check_white_24dp : 0;
            ImageView imageView = viewHolder.checkIcon;
            imageView.setImageResource(iconResourceId);
            // Three alpha bands decide the border and the check tint: fully opaque (255), 165 or
            // less, and 166 to 254.
            if (alpha == 255) {
                colorPanelView.setBorderColor(viewHolder.borderColor);
                // Light opaque colors get a black check mark
                if (position == adapter.selectedIndex && !(ColorUtils.calculateLuminance(((int[]) adapter.items)[position]) < 0.65d)) {
                    // -16777216 is opaque black, 0xFF000000. For example, white has luminance 1.0
                    // and gets the black filter, while pure blue at about 0.07 keeps the
                    // unfiltered icon.
                    imageView.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
                } else {
                    imageView.setColorFilter(null);
                }
            } else if (alpha <= 165) {
                // OR-ing with 0xFF000000 forces alpha to 255, so a mostly transparent swatch gets
                // a solid border of its own hue; for example 0x80FF0000 gets the border
                // 0xFFFF0000. The check is tinted black.
                colorPanelView.setBorderColor(color | -16777216);
                imageView.setColorFilter(-16777216, PorterDuff.Mode.SRC_IN);
            } else {
                colorPanelView.setBorderColor(viewHolder.borderColor);
                // -1 is opaque white, so semi-opaque swatches get a white check over the default
                // border.
                imageView.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            }
            // The listeners are recreated on every bind, so the click listener carries the
            // position just bound.
            colorPanelView.setOnClickListener(new SwatchClickListener(viewHolder, position));
            colorPanelView.setOnLongClickListener(new SwatchLongClickListener(viewHolder));
            return;

            default:
                final LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
                final LanguageItem language = (LanguageItem) ((List) this.items).get(position);
                Intrinsics.checkNotNullParameter(language, "language");
                final View languageRoot = languageHolder.view;
                final View flag = languageRoot.findViewById(R.id.flag);
                Intrinsics.checkNotNullExpressionValue(flag, "findViewById(...)");
                final ImageView flagView = (ImageView) flag;
                final View row = languageRoot.findViewById(R.id.item);
                Intrinsics.checkNotNullExpressionValue(row, "findViewById(...)");
                final LinearLayout itemRow = (LinearLayout) row;
                // Glide loads the flag at a fixed 200 by 200 size and crops it to a circle,
                // showing a placeholder drawable until the image arrives.
                final com.bumptech.glide.RequestManager requestManager = Glide.with(languageRoot.getContext());
                final String flagUrl = language.flagUrl;
                final com.bumptech.glide.RequestBuilder<Drawable> requestOptions = requestManager.as(Drawable.class)
                        .load(flagUrl).placeholder(2131231127).centerCrop().override(200, 200);
                requestOptions.getClass();
                requestOptions.circleCrop().into(flagView);

                final View languageName = languageRoot.findViewById(R.id.language);
                Intrinsics.checkNotNullExpressionValue(languageName, "findViewById(...)");
                ((TextView) languageName).setText(language.name);

                final SwatchAdapter languageAdapter = languageHolder.adapter;
                // A row is highlighted only when its position equals selectedIndex. Every other
                // row gets the plain background, which also resets recycled rows.
                if (languageAdapter.selectedIndex == position) {
                    itemRow.setBackgroundResource(R.drawable.selected_language_row_background);
                } else {
                    itemRow.setBackgroundResource(R.drawable.rect_background_white);
                }

                // A click anywhere on the row goes to ItemClickListener, together with this
                // adapter, the holder and the position.
                final View.OnClickListener onClickListener = new ItemClickListener(
                        languageAdapter,
                languageHolder, position, 3
                );
                languageRoot.setOnClickListener(onClickListener);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0: {
            // Inflates without a parent; RecyclerView attaches the returned view itself.
            View view = View.inflate(viewGroup.getContext(), R.layout.color_palette_item, null);
            return new SwatchViewHolder(this, view);
            }

            default: {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // Inflating against the parent without attaching lets the row's layout parameters
                // be built for the RecyclerView, which adds the view itself.
                final View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.language_item_layout, viewGroup, false);
                Intrinsics.checkNotNull(view);
                return new LanguageViewHolder(this, view);
            }
        }
    }
}
