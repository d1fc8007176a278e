package app.signature;

import runtime.Holder;
import runtime.Intrinsics;
import sliders.SliderBase;
import sliders.ValueChangeListener;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

/**
 * Makes the slider value the brush size and resizes the preview image to match.
 */
public final class BrushPreviewSliderListener implements ValueChangeListener
{
	public final SignatureMakerActivity activity;
	public final Bitmap bitmap;
	public final Holder imageHolder;

	public BrushPreviewSliderListener(SignatureMakerActivity activity, Bitmap bitmap, Holder imageHolder)
	{
		this.activity = activity;
		this.bitmap = bitmap;
		this.imageHolder = imageHolder;
	}

	@Override
	public final void onValueChange(SliderBase sliders, float value)
	{
		Slider sliders2 = (Slider) sliders;
		SignatureMakerActivity activity = this.activity;
		BrushModel selectedBrush = activity.selectBrush;
		if (selectedBrush == null)
			Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

		else
		{
			// The cast truncates toward zero: 12.9 becomes 12.
			int brushSize = (int) value;
			selectedBrush.brushSize = brushSize;
			SignatureView signatureView = activity.signatureView;
			if (signatureView == null)
				Intrinsics.throwUninitializedPropertyAccessException("signatureView");

			else
			{
				signatureView.setBrushStyle(selectedBrush);
				// Precondition: the value must be at least 1, because createScaledBitmap rejects a
				// size of 0.
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, brushSize, brushSize, false);
				Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
				// The preview is tinted with penBrush's color even when another brush is selected.
				Holder holder = imageHolder;
				((ImageView) holder.value).setImageBitmap(scaledBitmap);
				ViewGroup.LayoutParams layoutParams = ((ImageView) holder.value).getLayoutParams();
				// The view size in pixels equals the brush size, so the preview shows the brush at
				// its true scale.
				layoutParams.width = brushSize;
				layoutParams.height = brushSize;
				((ImageView) holder.value).setLayoutParams(layoutParams);
				((ImageView) holder.value).requestLayout();
				((ImageView) holder.value).setColorFilter(activity.penBrush.selectedColor, PorterDuff.Mode.SRC_IN);
			}
		}
	}
}
