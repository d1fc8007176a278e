package app.signature;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import kotlin.jvm.internal.Ref;

/**
 * Pairs the preview image holder with its source bitmap; neither field can be reassigned. The
 * preview shows while the size slider is dragged.
 */
public final class BrushPreview implements Slider.OnSliderTouchListener
{
	public final Ref.ObjectRef imageHolder;
	public final Bitmap bitmap;

	public BrushPreview(Ref.ObjectRef imageHolder, Bitmap bitmap)
	{
		this.imageHolder = imageHolder;
		this.bitmap = bitmap;
	}

	@Override
	public void onStartTrackingTouch(@NonNull Slider slider)
	{
		((View) imageHolder.element).setVisibility(View.VISIBLE);
	}

	@Override
	public void onStopTrackingTouch(@NonNull Slider slider)
	{
		((View) imageHolder.element).setVisibility(View.GONE);
	}
}
