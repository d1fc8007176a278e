/*
 * Writes a shadow slider's value into every stamp the shared editor view model currently holds.
 * The mode chosen at construction picks the shadow field: 0 sets radius, 1 sets dx, and any other
 * value sets dy. StampAdjustFragment wires one instance per slider with modes 0, 1 and 2. Each of
 * the five LiveData slots (circle, rectangle, polygon, text, image) is handled on its own, so one
 * slider moves the shadow of every kind present at once.
 */
package app.stamp.editor;

import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampEditorViewModel;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.slider.Slider;

/**
 * Holds only the fragment. The view model is looked up on each change, so the fragment's
 * ViewModelLazy resolves the activity-scoped instance that the other sheets share.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int mode;
    public final StampAdjustFragment owner;

    public SliderChangeListener(StampAdjustFragment stampAdjustFragment, int i2) {
        this.mode = i2;
        this.owner = stampAdjustFragment;
    }

    /**
     * Runs for both user drags and programmatic changes, since fromUser is not checked. The raw
     * value is stored without scaling: dragging dx to -12.5 stores -12.5.
     */
    @Override
    public final void onValueChange(Slider sliderView, float v, boolean fromUser) {
        int mode = this.mode;
        Slider slider = (Slider) sliderView;
        switch (mode) {
            case 0:
                // getValue on the lazy creates or fetches the view model through the activity's
                // store, so it needs the fragment attached to an activity.
                StampEditorViewModel stampEditorViewModel = (StampEditorViewModel) owner.viewModel.getValue();
                MutableLiveData circleLiveData = stampEditorViewModel.circleStampLiveData;
                CircleStampItem circle = (CircleStampItem) circleLiveData.getValue();
                // Empty slots are skipped; a value only lands in stamps that exist right now.
                if (circle != null) {
                    circle.shadow.radius = v;
                    // The object is changed in place and then handed back to setValue() as the same
                    // instance.
                    circleLiveData.setValue(circle);
                }
                // Rectangles expose their shadow through getShadow() rather than a field, but get
                // the same value.
                MutableLiveData rectangleLiveData = stampEditorViewModel.rectangleStampLiveData;
                StampRectangle rectangle = (StampRectangle) rectangleLiveData.getValue();
                if (rectangle != null) {
                    rectangle.getShadow().radius = v;
                    rectangleLiveData.setValue(rectangle);
                }
                MutableLiveData polygonLiveData = stampEditorViewModel.polygonStampLiveData;
                StampPolygon polygon = (StampPolygon) polygonLiveData.getValue();
                if (polygon != null) {
                    polygon.shadow.radius = v;
                    polygonLiveData.setValue(polygon);
                }
                MutableLiveData textLiveData = stampEditorViewModel.textStampLiveData;
                StampText text = (StampText) textLiveData.getValue();
                if (text != null) {
                    text.shadow.radius = v;
                    // setValue must run on the main thread and notifies text observers before
                    // returning, including the one StampAdjustFragment registers.
                    textLiveData.setValue(text);
                }
                MutableLiveData imageLiveData = stampEditorViewModel.imageStampLiveData;
                ImageStampItem image = (ImageStampItem) imageLiveData.getValue();
                if (image != null) {
                    image.shadow.radius = v;
                    imageLiveData.setValue(image);
                    return;
                }
                return;
            case 1:
                // Same pass as mode 0 over all five slots, writing dx instead.
                StampEditorViewModel stampEditorViewModel2 = (StampEditorViewModel) owner.viewModel.getValue();
                MutableLiveData circleLiveData2 = stampEditorViewModel2.circleStampLiveData;
                CircleStampItem circle2 = (CircleStampItem) circleLiveData2.getValue();
                if (circle2 != null) {
                    circle2.shadow.dx = v;
                    circleLiveData2.setValue(circle2);
                }
                MutableLiveData rectangleLiveData2 = stampEditorViewModel2.rectangleStampLiveData;
                StampRectangle rectangle2 = (StampRectangle) rectangleLiveData2.getValue();
                if (rectangle2 != null) {
                    rectangle2.getShadow().dx = v;
                    rectangleLiveData2.setValue(rectangle2);
                }
                MutableLiveData polygonLiveData2 = stampEditorViewModel2.polygonStampLiveData;
                StampPolygon polygon2 = (StampPolygon) polygonLiveData2.getValue();
                if (polygon2 != null) {
                    polygon2.shadow.dx = v;
                    polygonLiveData2.setValue(polygon2);
                }
                MutableLiveData textLiveData2 = stampEditorViewModel2.textStampLiveData;
                StampText text2 = (StampText) textLiveData2.getValue();
                if (text2 != null) {
                    text2.shadow.dx = v;
                    textLiveData2.setValue(text2);
                }
                MutableLiveData imageLiveData2 = stampEditorViewModel2.imageStampLiveData;
                ImageStampItem image2 = (ImageStampItem) imageLiveData2.getValue();
                if (image2 != null) {
                    image2.shadow.dx = v;
                    imageLiveData2.setValue(image2);
                    return;
                }
                return;
            // Any mode other than 0 and 1 lands here and writes dy. Unlike the two branches above,
            // it also tolerates a view model whose LiveData fields are null.
            default:
                StampEditorViewModel stampEditorViewModel3 = (StampEditorViewModel) owner.viewModel.getValue();
                MutableLiveData circleLiveData3 = stampEditorViewModel3.circleStampLiveData;
                if (circleLiveData3 != null) {
                    CircleStampItem circle3 = (CircleStampItem) circleLiveData3.getValue();
                    if (circle3 != null) {
                        circle3.shadow.dy = v;
                        circleLiveData3.setValue(circle3);
                    }
                }
                MutableLiveData rectangleLiveData3 = stampEditorViewModel3.rectangleStampLiveData;
                if (rectangleLiveData3 != null) {
                    StampRectangle rectangle3 = (StampRectangle) rectangleLiveData3.getValue();
                    if (rectangle3 != null) {
                        rectangle3.getShadow().dy = v;
                        rectangleLiveData3.setValue(rectangle3);
                    }
                }
                MutableLiveData polygonLiveData3 = stampEditorViewModel3.polygonStampLiveData;
                if (polygonLiveData3 != null) {
                    StampPolygon polygon3 = (StampPolygon) polygonLiveData3.getValue();
                    if (polygon3 != null) {
                        polygon3.shadow.dy = v;
                        polygonLiveData3.setValue(polygon3);
                    }
                }
                MutableLiveData textLiveData3 = stampEditorViewModel3.textStampLiveData;
                if (textLiveData3 != null) {
                    StampText text3 = (StampText) textLiveData3.getValue();
                    if (text3 != null) {
                        text3.shadow.dy = v;
                        textLiveData3.setValue(text3);
                    }
                }
                MutableLiveData imageLiveData3 = stampEditorViewModel3.imageStampLiveData;
                if (imageLiveData3 != null) {
                    ImageStampItem image3 = (ImageStampItem) imageLiveData3.getValue();
                    if (image3 != null) {
                        image3.shadow.dy = v;
                        imageLiveData3.setValue(image3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
