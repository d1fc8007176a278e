package app.stamp.editor;

import stamp.CircleStampItem;
import stamp.ImageStampItem;
import stamp.StampEditorViewModel;
import stamp.StampPolygon;
import stamp.StampRectangle;
import stamp.StampText;

import androidx.lifecycle.C_2;

import com.google.android.material.slider.Slider;

/**
 * Shadow slider listener. Mode 0 sets radius, mode 1 sets dx, and any other mode sets dy.
 */
public final class SliderChangeListener implements f4.a_2 {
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
    public final void a(f4.e_2 sliderView, float v) {
        int mode = this.mode;
        Slider slider = (Slider) sliderView;
        switch (mode) {
            case 0:
                // All five holders are updated, not only one selected stamp. A holder whose value
                // is null is skipped.
                StampEditorViewModel stampEditorViewModel = (StampEditorViewModel) owner.viewModel.getValue();
                C_2 resultMutableLiveData = stampEditorViewModel.resultLiveData;
                // Each holder must hold the cast type (circle, rectangle, polygon, text, image),
                // otherwise a ClassCastException is thrown.
                CircleStampItem resultValue = (CircleStampItem) resultMutableLiveData.d();
                if (resultValue != null) {
                    resultValue.shadow.radius = v;
                    // The object is changed in place and then handed back to k() as the same
                    // instance.
                    resultMutableLiveData.k(resultValue);
                }
                C_2 selectionMutableLiveData = stampEditorViewModel.selectionLiveData;
                StampRectangle selectionValue = (StampRectangle) selectionMutableLiveData.d();
                if (selectionValue != null) {
                    selectionValue.getShadow().radius = v;
                    selectionMutableLiveData.k(selectionValue);
                }
                C_2 shareMutableLiveData = stampEditorViewModel.shareLiveData;
                StampPolygon shareValue = (StampPolygon) shareMutableLiveData.d();
                if (shareValue != null) {
                    shareValue.shadow.radius = v;
                    shareMutableLiveData.k(shareValue);
                }
                C_2 errorMutableLiveData = stampEditorViewModel.errorLiveData;
                StampText errorValue = (StampText) errorMutableLiveData.d();
                if (errorValue != null) {
                    errorValue.shadow.radius = v;
                    errorMutableLiveData.k(errorValue);
                }
                C_2 progressMutableLiveData = stampEditorViewModel.progressLiveData;
                ImageStampItem progressValue = (ImageStampItem) progressMutableLiveData.d();
                if (progressValue != null) {
                    progressValue.shadow.radius = v;
                    progressMutableLiveData.k(progressValue);
                    return;
                }
                return;
            // Same as mode 0, but it writes the horizontal offset dx.
            case 1:
                StampEditorViewModel stampEditorViewModel2 = (StampEditorViewModel) owner.viewModel.getValue();
                C_2 resultMutableLiveData2 = stampEditorViewModel2.resultLiveData;
                CircleStampItem resultValue2 = (CircleStampItem) resultMutableLiveData2.d();
                if (resultValue2 != null) {
                    resultValue2.shadow.dx = v;
                    resultMutableLiveData2.k(resultValue2);
                }
                C_2 selectionMutableLiveData2 = stampEditorViewModel2.selectionLiveData;
                StampRectangle selectionValue2 = (StampRectangle) selectionMutableLiveData2.d();
                if (selectionValue2 != null) {
                    selectionValue2.getShadow().dx = v;
                    selectionMutableLiveData2.k(selectionValue2);
                }
                C_2 shareMutableLiveData2 = stampEditorViewModel2.shareLiveData;
                StampPolygon shareValue2 = (StampPolygon) shareMutableLiveData2.d();
                if (shareValue2 != null) {
                    shareValue2.shadow.dx = v;
                    shareMutableLiveData2.k(shareValue2);
                }
                C_2 errorMutableLiveData2 = stampEditorViewModel2.errorLiveData;
                StampText errorValue2 = (StampText) errorMutableLiveData2.d();
                if (errorValue2 != null) {
                    errorValue2.shadow.dx = v;
                    errorMutableLiveData2.k(errorValue2);
                }
                C_2 progressMutableLiveData2 = stampEditorViewModel2.progressLiveData;
                ImageStampItem progressValue2 = (ImageStampItem) progressMutableLiveData2.d();
                if (progressValue2 != null) {
                    progressValue2.shadow.dx = v;
                    progressMutableLiveData2.k(progressValue2);
                    return;
                }
                return;
            // Writes dy. Unlike modes 0 and 1, this branch also tolerates a null holder, not just
            // a null value.
            default:
                StampEditorViewModel stampEditorViewModel3 = (StampEditorViewModel) owner.viewModel.getValue();
                C_2 shadowMutableLiveData = stampEditorViewModel3.resultLiveData;
                if (shadowMutableLiveData != null) {
                    CircleStampItem resultValue3 = (CircleStampItem) shadowMutableLiveData.d();
                    if (resultValue3 != null) {
                        resultValue3.shadow.dy = v;
                        shadowMutableLiveData.k(resultValue3);
                    }
                }
                C_2 mutliveData = stampEditorViewModel3.selectionLiveData;
                if (mutliveData != null) {
                    StampRectangle stampRectangle = (StampRectangle) mutliveData.d();
                    if (stampRectangle != null) {
                        stampRectangle.getShadow().dy = v;
                        mutliveData.k(stampRectangle);
                    }
                }
                C_2 mutableLiveData = stampEditorViewModel3.shareLiveData;
                if (mutableLiveData != null) {
                    StampPolygon shape = (StampPolygon) mutableLiveData.d();
                    if (shape != null) {
                        shape.shadow.dy = v;
                        mutableLiveData.k(shape);
                    }
                }
                C_2 mutableLiveData2 = stampEditorViewModel3.errorLiveData;
                if (mutableLiveData2 != null) {
                    StampText stamp = (StampText) mutableLiveData2.d();
                    if (stamp != null) {
                        stamp.shadow.dy = v;
                        mutableLiveData2.k(stamp);
                    }
                }
                C_2 mutableLiveData3 = stampEditorViewModel3.progressLiveData;
                if (mutableLiveData3 != null) {
                    ImageStampItem shader = (ImageStampItem) mutableLiveData3.d();
                    if (shader != null) {
                        shader.shadow.dy = v;
                        mutableLiveData3.k(shader);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
