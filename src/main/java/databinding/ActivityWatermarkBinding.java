/*
 * Hand-written view binding for activity_watermark. inflate casts the inflated root to
 * FrameLayout, and the constructor resolves each id once into a final field. Chained assignments
 * make two or three fields hold the same view object, so hiding or changing it through one name
 * shows through the others. Tab layouts, spinners, the seek bar and the page fields are declared
 * with their widget types so callers need no casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorbevik.maker.creator.R;

/**
 * The views of activity_watermark. The code reads some views under two names: the picker panel
 * (selectFileLayout, pickerLayout, loadingView), the preview (previewLayout, editorLayout), the
 * options (optionsScrollView, toolsLayout, bottomControls), the tab icons, the page fields and the
 * stamp preview and label (logoPreviewImage, logoPickText).
 */
public final class ActivityWatermarkBinding {
    public final FrameLayout root;
    /**
     * The same FrameLayout as root.
     */
    public final FrameLayout watermarkRoot;
    public final Toolbar toolbar;
    public final View selectFileLayout;
    public final View pickerLayout;
    public final View loadingView;
    public final View pickFileLayout;
    public final View pickFileImage;
    public final View pickImageCard;
    public final View pickPdfCard;
    public final View previewLayout;
    public final View editorLayout;
    public final ImageView watermarkImage;
    public final View closeImage;
    public final View optionsScrollView;
    public final View toolsLayout;
    public final View bottomControls;
    public final View controlsLayout;
    public final View actionsLayout;
    public final LinearLayout textTabLayout;
    public final LinearLayout imageTabLayout;
    public final LinearLayout logoTabLayout;
    public final ImageView textTabIcon;
    public final ImageView textIcon;
    public final ImageView imageTabIcon;
    public final ImageView imageIcon;
    public final ImageView logoTabIcon;
    public final ImageView stampIcon;
    public final View textOptions;
    public final EditText watermarkTextInput;
    public final View colorPreview;
    public final View saveButton;
    public final View imageOptions;
    public final View firstActionLayout;
    public final ImageView imagePreview;
    public final TextView imageLabel;
    public final View stampOptions;
    public final View secondActionLayout;
    public final ImageView stampPreview;
    public final ImageView logoPreviewImage;
    public final TextView stampLabel;
    public final TextView logoPickText;
    public final View sharedOptions;
    public final SeekBar watermarkSeekBar;
    public final Spinner positionSpinner;
    public final Spinner rotationAngleSpinner;
    public final Spinner alphaSpinner;
    public final LinearLayout underlayTabLayout;
    public final LinearLayout overlayTabLayout;
    public final View fromMinusImage;
    public final View fromPlusImage;
    public final EditText fromPageText;
    public final EditText startPageText;
    public final View toMinusImage;
    public final View toPlusImage;
    public final EditText toPageText;
    public final EditText endPageText;
    public final View actionButton;
    public final View previewView;
    public final View progressView;
    public final FrameLayout previewContainer;

    private ActivityWatermarkBinding(FrameLayout root) {
        this.root = root;
        this.watermarkRoot = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        // One view under three names, so hiding pickerLayout also hides selectFileLayout and
        // loadingView.
        this.selectFileLayout = this.pickerLayout = this.loadingView = root.findViewById(R.id.selectFileLayout);
        this.pickFileLayout = root.findViewById(R.id.pickFileLayout);
        this.pickFileImage = root.findViewById(R.id.pickFileImage);
        this.pickImageCard = root.findViewById(R.id.pickImageCard);
        this.pickPdfCard = root.findViewById(R.id.pickPdfCard);
        this.previewLayout = this.editorLayout = root.findViewById(R.id.previewLayout);
        this.watermarkImage = root.findViewById(R.id.watermarkImage);
        // closeImage is the fullPreviewButton view, not a view with an id of its own name.
        this.closeImage = root.findViewById(R.id.fullPreviewButton);
        // One view under three names. Showing or hiding toolsLayout affects optionsScrollView and
        // bottomControls as well.
        this.optionsScrollView = this.toolsLayout = this.bottomControls = root.findViewById(R.id.optionsScrollView);
        this.controlsLayout = root.findViewById(R.id.controlsLayout);
        // actionsLayout is the typeTabs view.
        this.actionsLayout = root.findViewById(R.id.typeTabs);
        this.textTabLayout = root.findViewById(R.id.textTabLayout);
        this.imageTabLayout = root.findViewById(R.id.imageTabLayout);
        this.logoTabLayout = root.findViewById(R.id.logoTabLayout);
        // Each tab icon is reachable under two names, and both refer to the same ImageView.
        this.textTabIcon = this.textIcon = root.findViewById(R.id.textTabIcon);
        this.imageTabIcon = this.imageIcon = root.findViewById(R.id.imageTabIcon);
        this.logoTabIcon = this.stampIcon = root.findViewById(R.id.logoTabIcon);
        this.textOptions = root.findViewById(R.id.textOptions);
        this.watermarkTextInput = root.findViewById(R.id.watermarkTextInput);
        this.colorPreview = root.findViewById(R.id.colorPreview);
        // saveButton is the colorButton view. Field names here do not always follow the ids.
        this.saveButton = root.findViewById(R.id.colorButton);
        this.imageOptions = root.findViewById(R.id.imageOptions);
        this.firstActionLayout = root.findViewById(R.id.firstActionLayout);
        this.imagePreview = root.findViewById(R.id.imagePreview);
        this.imageLabel = root.findViewById(R.id.imageLabel);
        this.stampOptions = root.findViewById(R.id.stampOptions);
        this.secondActionLayout = root.findViewById(R.id.secondActionLayout);
        // stampPreview and logoPreviewImage are one ImageView, so an image set through either name
        // shows in both.
        this.stampPreview = this.logoPreviewImage = root.findViewById(R.id.stampPreview);
        this.stampLabel = this.logoPickText = root.findViewById(R.id.stampLabel);
        this.sharedOptions = root.findViewById(R.id.sharedOptions);
        this.watermarkSeekBar = root.findViewById(R.id.watermarkSeekBar);
        this.positionSpinner = root.findViewById(R.id.positionSpinner);
        this.rotationAngleSpinner = root.findViewById(R.id.rotationAngleSpinner);
        this.alphaSpinner = root.findViewById(R.id.alphaSpinner);
        // The code sets the watermark over the page from underlayTabLayout and under it from overlayTabLayout.
        this.underlayTabLayout = root.findViewById(R.id.overTabLayout);
        this.overlayTabLayout = root.findViewById(R.id.underTabLayout);
        this.fromMinusImage = root.findViewById(R.id.fromMinusImage);
        this.fromPlusImage = root.findViewById(R.id.fromPlusImage);
        // The from-page field under two names, so text set through either reads back through the
        // other.
        this.fromPageText = this.startPageText = root.findViewById(R.id.fromPageText);
        this.toMinusImage = root.findViewById(R.id.toMinusImage);
        this.toPlusImage = root.findViewById(R.id.toPlusImage);
        // The to-page field under two names, both referring to one EditText.
        this.toPageText = this.endPageText = root.findViewById(R.id.toPageText);
        this.actionButton = root.findViewById(R.id.actionButton);
        this.previewView = root.findViewById(R.id.previewView);
        this.progressView = root.findViewById(R.id.progressView);
        // Declared as a FrameLayout, so callers can add child views without a cast.
        this.previewContainer = root.findViewById(R.id.previewContainer);
    }

    public static ActivityWatermarkBinding inflate(LayoutInflater inflater) {
        // The cast requires activity_watermark's root element to be a FrameLayout. Any other root
        // type throws ClassCastException here.
        return new ActivityWatermarkBinding((FrameLayout) inflater.inflate(R.layout.activity_watermark, null, false));
    }
}
