package colors;

import app.signature.BrushModel;

import brushes.BrushPicker;

import colorpicker.ColorSelectedCallback;

import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.Utiles.ColorUtils;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The signature maker's brush colour: the picked colour goes to every drawing brush of the list
 * (erasers keep theirs), the list and the pen icon show it, and the selected brush draws with it.
 */
public final class ColorSelectionListener implements ColorSelectedCallback {
    public final Ref.ObjectRef brushes;
    public final BrushPicker picker;
    public final SignatureMakerActivity activity;
    public final int kind;

    public ColorSelectionListener(Ref.ObjectRef brushes, BrushPicker picker, SignatureMakerActivity activity, int kind) {
        this.brushes = brushes;
        this.picker = picker;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onColorSelected(int color) {
        for (Object item : (List) brushes.element) {
            BrushModel brush = (BrushModel) item;
            if (brush.brush != 7) {
                brush.selectedColor = color;
            }
        }
        picker.notifyDataSetChanged();
        BrushModel selected = activity.selectBrush;
        if (selected != null && ((List) brushes.element).contains(selected)) {
            activity.signatureView.setBrushStyle(selected);
            activity.penLayout.setImageDrawable(ColorUtils.createTintedDrawable(activity, selected.pen, selected.selectedColor));
        }
    }
}
