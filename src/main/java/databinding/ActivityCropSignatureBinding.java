/*
 * Hand-written view binding for activity_crop_signature. inflate builds the layout with no parent,
 * and the constructor resolves each id once into a final field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.lorbevik.maker.creator.R;

import me.pqpo.smartcropperlib.view.CropImageView;

/** The views of activity_crop_signature, the screen that crops a photographed signature. */
public final class ActivityCropSignatureBinding {
    public final View root;
    /**
     * A smartcropper view. processBitmap hands it the image through setImageToCrop.
     */
    public final CropImageView cropImageView;
    public final View rotateLeftButton;
    public final View rotateRightButton;
    public final View cropButton;
    public final View resetButton;
    public final View closeButton;

    private ActivityCropSignatureBinding(View root) {
        this.root = root;
        this.cropImageView = root.findViewById(R.id.cropImageView);
        this.rotateLeftButton = root.findViewById(R.id.rotateLeftButton);
        this.rotateRightButton = root.findViewById(R.id.rotateRightButton);
        this.cropButton = root.findViewById(R.id.cropButton);
        // These names differ from their ids: resetButton is cropResetButton and closeButton is
        // cropCloseButton.
        this.resetButton = root.findViewById(R.id.cropResetButton);
        this.closeButton = root.findViewById(R.id.cropCloseButton);
    }

    public static ActivityCropSignatureBinding inflate(LayoutInflater inflater) {
        return new ActivityCropSignatureBinding(inflater.inflate(R.layout.activity_crop_signature, null, false));
    }
}
