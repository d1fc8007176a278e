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
 * Shadow slider listener. Mode 0 sets radius, mode 1 sets dx, and any other mode sets dy.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final int mode;
    public final StampAdjustFragment owner;

    public SliderChangeListener(StampAdjustFragment stampAdjustFragment, int i2) {
        this.mode = i2;
        this.owner = stampAdjustFragment;
    }

    /**
     * v is the slider value. With the ranges set in StampAdjustFragment, radius lies in 0..50 and
     * dx, dy in -50..50, but nothing here checks that.
     */
    @Override
    public final void onValueChange(Slider sliderView, float v, boolean fromUser) {
        int mode = this.mode;
        Slider slider = (Slider) sliderView;
        switch (mode) {
            case 0:
                // All five holders are updated, not only one selected stamp. A holder whose value
                // is null is skipped.
                StampEditorViewModel stampEditorViewModel = (StampEditorViewModel) owner.viewModel.getValue();
                MutableLiveData resultMutableLiveData = stampEditorViewModel.circleStampLiveData;
                // Each holder must hold the cast type (circle, rectangle, polygon, text, image),
                // otherwise a ClassCastException is thrown.
                CircleStampItem resultValue = (CircleStampItem) resultMutableLiveData.getValue();
                if (resultValue != null) {
                    resultValue.shadow.radius = v;
                    // The object is changed in place and then handed back to k() as the same
                    // instance.
                    resultMutableLiveData.setValue(resultValue);
                }
                MutableLiveData selectionMutableLiveData = stampEditorViewModel.rectangleStampLiveData;
                StampRectangle selectionValue = (StampRectangle) selectionMutableLiveData.getValue();
                if (selectionValue != null) {
                    selectionValue.getShadow().radius = v;
                    selectionMutableLiveData.setValue(selectionValue);
                }
                MutableLiveData shareMutableLiveData = stampEditorViewModel.polygonStampLiveData;
                StampPolygon shareValue = (StampPolygon) shareMutableLiveData.getValue();
                if (shareValue != null) {
                    shareValue.shadow.radius = v;
                    shareMutableLiveData.setValue(shareValue);
                }
                MutableLiveData errorMutableLiveData = stampEditorViewModel.textStampLiveData;
                StampText errorValue = (StampText) errorMutableLiveData.getValue();
                if (errorValue != null) {
                    errorValue.shadow.radius = v;
                    errorMutableLiveData.setValue(errorValue);
                }
                MutableLiveData progressMutableLiveData = stampEditorViewModel.imageStampLiveData;
                ImageStampItem progressValue = (ImageStampItem) progressMutableLiveData.getValue();
                if (progressValue != null) {
                    progressValue.shadow.radius = v;
                    progressMutableLiveData.setValue(progressValue);
                    return;
                }
                return;
            // Same as mode 0, but it writes the horizontal offset dx.
            case 1:
                StampEditorViewModel stampEditorViewModel2 = (StampEditorViewModel) owner.viewModel.getValue();
                MutableLiveData resultMutableLiveData2 = stampEditorViewModel2.circleStampLiveData;
                CircleStampItem resultValue2 = (CircleStampItem) resultMutableLiveData2.getValue();
                if (resultValue2 != null) {
                    resultValue2.shadow.dx = v;
                    resultMutableLiveData2.setValue(resultValue2);
                }
                MutableLiveData selectionMutableLiveData2 = stampEditorViewModel2.rectangleStampLiveData;
                StampRectangle selectionValue2 = (StampRectangle) selectionMutableLiveData2.getValue();
                if (selectionValue2 != null) {
                    selectionValue2.getShadow().dx = v;
                    selectionMutableLiveData2.setValue(selectionValue2);
                }
                MutableLiveData shareMutableLiveData2 = stampEditorViewModel2.polygonStampLiveData;
                StampPolygon shareValue2 = (StampPolygon) shareMutableLiveData2.getValue();
                if (shareValue2 != null) {
                    shareValue2.shadow.dx = v;
                    shareMutableLiveData2.setValue(shareValue2);
                }
                MutableLiveData errorMutableLiveData2 = stampEditorViewModel2.textStampLiveData;
                StampText errorValue2 = (StampText) errorMutableLiveData2.getValue();
                if (errorValue2 != null) {
                    errorValue2.shadow.dx = v;
                    errorMutableLiveData2.setValue(errorValue2);
                }
                MutableLiveData progressMutableLiveData2 = stampEditorViewModel2.imageStampLiveData;
                ImageStampItem progressValue2 = (ImageStampItem) progressMutableLiveData2.getValue();
                if (progressValue2 != null) {
                    progressValue2.shadow.dx = v;
                    progressMutableLiveData2.setValue(progressValue2);
                    return;
                }
                return;
            // Writes dy. Unlike modes 0 and 1, this branch also tolerates a null holder, not just
            // a null value.
            default:
                StampEditorViewModel stampEditorViewModel3 = (StampEditorViewModel) owner.viewModel.getValue();
                MutableLiveData shadowMutableLiveData = stampEditorViewModel3.circleStampLiveData;
                if (shadowMutableLiveData != null) {
                    CircleStampItem resultValue3 = (CircleStampItem) shadowMutableLiveData.getValue();
                    if (resultValue3 != null) {
                        resultValue3.shadow.dy = v;
                        shadowMutableLiveData.setValue(resultValue3);
                    }
                }
                MutableLiveData mutliveData = stampEditorViewModel3.rectangleStampLiveData;
                if (mutliveData != null) {
                    StampRectangle stampRectangle = (StampRectangle) mutliveData.getValue();
                    if (stampRectangle != null) {
                        stampRectangle.getShadow().dy = v;
                        mutliveData.setValue(stampRectangle);
                    }
                }
                MutableLiveData mutableLiveData = stampEditorViewModel3.polygonStampLiveData;
                if (mutableLiveData != null) {
                    StampPolygon shape = (StampPolygon) mutableLiveData.getValue();
                    if (shape != null) {
                        shape.shadow.dy = v;
                        mutableLiveData.setValue(shape);
                    }
                }
                MutableLiveData mutableLiveData2 = stampEditorViewModel3.textStampLiveData;
                if (mutableLiveData2 != null) {
                    StampText stamp = (StampText) mutableLiveData2.getValue();
                    if (stamp != null) {
                        stamp.shadow.dy = v;
                        mutableLiveData2.setValue(stamp);
                    }
                }
                MutableLiveData mutableLiveData3 = stampEditorViewModel3.imageStampLiveData;
                if (mutableLiveData3 != null) {
                    ImageStampItem shader = (ImageStampItem) mutableLiveData3.getValue();
                    if (shader != null) {
                        shader.shadow.dy = v;
                        mutableLiveData3.setValue(shader);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
