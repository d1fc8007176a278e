/*
 * Routes one slider callback to three jobs chosen by mode. Mode 0 sets the selected brush's size
 * on the signature activity, mode 1 re-filters the activity's result bitmap and draws it, and any
 * other value sets the stroke width of a text stamp in a sticker style fragment. The target is
 * cast to the type each mode expects, so a mismatched target and mode fails with
 * ClassCastException on the first change.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;

import stamp.StampEditorViewModel;
import stamp.StampText;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.stamp.editor.StickerStyleFragment;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

import imaging.BitmapFilter;

public final class SliderValueListener implements Slider.OnChangeListener
{
	public final Object target;
	public final int mode;

	public SliderValueListener(Object target, int mode)
	{
		this.mode = mode;
		this.target = target;
	}

	@Override
	public final void onValueChange(Slider sliders, float value, boolean fromUser)
	{
		Object target = this.target;
		int mode = this.mode;

		switch (mode)
		{
			case 0:
				{
					SignatureMakerActivity activity = (SignatureMakerActivity) target;
					BrushModel selectedBrush = activity.selectBrush;
					if (selectedBrush == null)
						Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

					else
					{
						// The float is truncated, so 7.9 sets a size of 7.
						selectedBrush.brushSize = (int) value;
						SignatureView signatureView = activity.signatureView;
						if (signatureView == null)
							Intrinsics.throwUninitializedPropertyAccessException("signatureView");

						else signatureView.setBrushStyle(selectedBrush);
					}

					return;
				}
			case 1:
				{
					SignatureMakerActivity activity = (SignatureMakerActivity) target;
					Bitmap importedBitmap = activity.resultBitmap;
					// Without a result bitmap, the slider does nothing.
					if (importedBitmap != null)
					{
						// Each change filters activity.resultBitmap rather than the previous
						// filtered result.
						Bitmap bitmap = BitmapFilter.apply(importedBitmap, (int) value);
						SignatureView signatureView = activity.signatureView;
						if (signatureView == null)
							Intrinsics.throwUninitializedPropertyAccessException("signatureView");

						else signatureView.drawFittedBitmap(bitmap);
					}

					return;
				}
			default:
				{
					// The stamp is read from the fragment's view model; with no current stamp, the
					// change is dropped.
					MutableLiveData textStampLiveData = ((StampEditorViewModel) ((StickerStyleFragment) target).viewModel.getValue()).textStampLiveData;
					StampText stampText = (StampText) textStampLiveData.getValue();
					if (stampText != null)
					{
						stampText.setStrokeWidth(value);
						// Setting the same object back into the LiveData notifies its observers,
						// which editing the field alone would not do.
						textStampLiveData.setValue(stampText);
					}

					return;
				}
		}
	}
}
