package stamp;

import G0.k0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevik.maker.creator.R;

/**
 * Holds a layer row's child views, looked up once when the holder is created.
 */
public final class LayerViewHolder extends k0_2 {
    public final TextView titleText;
    public final ImageView deleteButton;
    public final ImageView dragHandle;
    public final ImageView lockButton;
    public final ImageView toggleButton;

    public LayerViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.layerText);
        I8.i_2.d(findViewById, "findViewById(...)");
        this.titleText = (TextView) findViewById;
        // The view with id toggleBtn becomes lockButton, and hideBtn becomes toggleButton. The
        // click wiring in LayerAdapter depends on this mapping, so keep it if the layout ids
        // change.
        View findViewById2 = view.findViewById(R.id.toggleBtn);
        I8.i_2.d(findViewById2, "findViewById(...)");
        this.lockButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.deleteBtn);
        I8.i_2.d(findViewById3, "findViewById(...)");
        this.deleteButton = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.hideBtn);
        I8.i_2.d(findViewById4, "findViewById(...)");
        this.toggleButton = (ImageView) findViewById4;
        View findViewById5 = view.findViewById(R.id.dragBtn);
        I8.i_2.d(findViewById5, "findViewById(...)");
        this.dragHandle = (ImageView) findViewById5;
    }
}
