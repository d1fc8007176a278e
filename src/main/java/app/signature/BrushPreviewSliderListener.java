/*
 * Reacts to brush-size slider moves by writing the value into the activity's selected brush,
 * pushing that brush to the signature view, and resizing a preview image to match. The value is
 * cast to int, so 12.7 becomes a size of 12. If selectBrush or signatureView is not set, the
 * Kotlin runtime throws before any later step, leaving the preview unchanged.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

public final class BrushPreviewSliderListener implements Slider.OnChangeListener
{
	public final SignatureMakerActivity activity;
	public final Bitmap bitmap;
	public final Ref.ObjectRef imageHolder;

	public BrushPreviewSliderListener(SignatureMakerActivity activity, Bitmap bitmap, Ref.ObjectRef imageHolder)
	{
		this.activity = activity;
		this.bitmap = bitmap;
		this.imageHolder = imageHolder;
	}

	@Override
	public final void onValueChange(Slider sliders, float value, boolean fromUser)
	{
				SignatureMakerActivity activity = this.activity;
		BrushModel selectedBrush = activity.selectBrush;
		if (selectedBrush == null)
			Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

		else
		{
			int brushSize = (int) value;
			selectedBrush.brushSize = brushSize;
			SignatureView signatureView = activity.signatureView;
			if (signatureView == null)
				Intrinsics.throwUninitializedPropertyAccessException("signatureView");

			else
			{
				signatureView.setBrushStyle(selectedBrush);
				// The bitmap is scaled to a square of brushSize pixels on each side;
				// createScaledBitmap throws IllegalArgumentException for a size of 0 or less, so
				// the slider's lower bound must stay above 0.
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, brushSize, brushSize, false);
				Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(...)");
				// The preview is tinted with the pen brush's color even when another brush is selected.
				Ref.ObjectRef holder = imageHolder;
				((ImageView) holder.element).setImageBitmap(scaledBitmap);
				// The ImageView's layout size is set to the same square so the bitmap shows at its
				// scaled size, and requestLayout makes the new size take effect.
				ViewGroup.LayoutParams layoutParams = ((ImageView) holder.element).getLayoutParams();
				layoutParams.width = brushSize;
				layoutParams.height = brushSize;
				((ImageView) holder.element).setLayoutParams(layoutParams);
				((ImageView) holder.element).requestLayout();
				((ImageView) holder.element).setColorFilter(activity.initialBrush.selectedColor, PorterDuff.Mode.SRC_IN);
			}
		}
	}
}
