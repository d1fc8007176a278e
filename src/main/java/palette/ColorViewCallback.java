/*
 * Applies a picked colour to the stamp being edited through StampEditorViewModel. Kind 2 reads the
 * view model from a StampAdjustFragment and sets the shadow colour of every stamp LiveData that
 * holds an item. Any other kind reads it from a StickerStyleFragment and sets only the text
 * stamp's outline colour. Each change writes the same object back with setValue so that observers
 * are notified.
 */
package palette;

import androidx.lifecycle.MutableLiveData;

import app.stamp.editor.StampAdjustFragment;
import app.stamp.editor.StickerStyleFragment;
import colorpicker.ColorSelectedCallback;

import com.lorbevik.maker.creator.color.ColorView;

import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampEditorViewModel;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

/**
 * A colour picked in a sheet's ColorView. Kind 2 (shadow sheet) gives every item of the view model
 * that colour as its shadow colour; kind 3 (stroke sheet) makes it the text's outline colour.
 */
public final class ColorViewCallback implements ColorSelectedCallback {
    public final Object fragment;
    public final int kind;
    public final ColorView colorView;

    public ColorViewCallback(Object fragment, int kind, ColorView colorView) {
        this.fragment = fragment;
        this.kind = kind;
        this.colorView = colorView;
    }

    @Override
    public void onColorSelected(int color) {
        switch (kind) {
            case 2: {
                // The cast throws ClassCastException unless fragment is a StampAdjustFragment. The
                // default branch likewise needs a StickerStyleFragment.
                StampEditorViewModel viewModel = (StampEditorViewModel) ((StampAdjustFragment) fragment).viewModel.getValue();
                CircleStampItem circle = viewModel.circleStampLiveData.getValue();
                // An empty LiveData is skipped. Mutating the item alone would not notify
                // observers, which is why setValue follows, and setValue must run on the main
                // thread.
                if (circle != null) {
                    circle.shadow.color = color;
                    viewModel.circleStampLiveData.setValue(circle);
                }
                StampRectangle rectangle = viewModel.rectangleStampLiveData.getValue();
                if (rectangle != null) {
                    // The rectangle exposes its shadow through getShadow rather than through a
                    // field.
                    rectangle.getShadow().color = color;
                    viewModel.rectangleStampLiveData.setValue(rectangle);
                }
                StampPolygon polygon = viewModel.polygonStampLiveData.getValue();
                if (polygon != null) {
                    polygon.shadow.color = color;
                    viewModel.polygonStampLiveData.setValue(polygon);
                }
                StampText text = viewModel.textStampLiveData.getValue();
                if (text != null) {
                    text.shadow.color = color;
                    viewModel.textStampLiveData.setValue(text);
                }
                ImageStampItem image = viewModel.imageStampLiveData.getValue();
                if (image != null) {
                    image.shadow.color = color;
                    viewModel.imageStampLiveData.setValue(image);
                }
                return;
            }
            default: {
                StampEditorViewModel viewModel = (StampEditorViewModel) ((StickerStyleFragment) fragment).viewModel.getValue();
                StampText text = viewModel.textStampLiveData.getValue();
                if (text != null) {
                    text.strokeColor = color;
                    // updateLayout runs before setValue, so observers get the text only after
                    // updateLayout has run with the new colour.
                    StampText.updateLayout(text);
                    viewModel.textStampLiveData.setValue(text);
                }
            }
        }
    }
}
