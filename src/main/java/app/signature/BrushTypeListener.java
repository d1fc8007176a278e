/*
 * Switches between three eraser kinds when a radio button in a group is checked. Each recognised
 * button id builds a fresh BrushModel, applies it to the signature view, shows or hides the eraser
 * size row, stores it as both the selected brush and the remembered eraser, and swaps the eraser
 * button's image. An id matching none of the three leaves everything as it was.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

public final class BrushTypeListener implements RadioGroup.OnCheckedChangeListener
{
	public final SignatureMakerActivity activity;

	public BrushTypeListener(SignatureMakerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId)
	{
		SignatureMakerActivity activity = this.activity;
		BrushModel brushModel;
		if (checkedId == 2131296387)
		{
			// Code 8 prints as AREAERASER in BrushModel.toString; it starts at size 20 and colour
			// 0, and its size row is hidden.
			brushModel = new BrushModel(8, 2131230975, 2131230974, 0, 20);
			SignatureView signatureView = this.activity.signatureView;
			if (signatureView == null)
				Intrinsics.throwUninitializedPropertyAccessException("signatureView");

			else signatureView.setBrushStyle(brushModel);
			View eraserSizeContainer = activity.eraserSizeContainer;
			if (eraserSizeContainer == null)
				Intrinsics.throwUninitializedPropertyAccessException("eraserSizeContainer");

			else eraserSizeContainer.setVisibility(View.GONE);
			// Replacing selectBrush means later size changes from the sliders and buttons edit
			// this new model, not the previous one.
			activity.selectBrush = brushModel;
			// initialEraser is what the eraser tool button restores later, so the chosen kind is
			// kept across switching to the pen and back.
			activity.initialEraser = brushModel;
			ImageView eraserButton = activity.eraserButton;
			if (eraserButton == null)
				Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

			else eraserButton.setImageResource(2131230964);
		}

		else if (checkedId == 2131297212)
		{
			// Code 9 prints as STROKE_ERASER with size -1; the size row is hidden for this kind.
			brushModel = new BrushModel(9, 2131230975, 2131230974, 0, -1);
			SignatureView signatureView = this.activity.signatureView;
			if (signatureView == null)
				Intrinsics.throwUninitializedPropertyAccessException("signatureView");

			else signatureView.setBrushStyle(brushModel);
			View eraserSizeContainer = activity.eraserSizeContainer;
			if (eraserSizeContainer == null)
				Intrinsics.throwUninitializedPropertyAccessException("eraserSizeContainer");

			else eraserSizeContainer.setVisibility(View.GONE);
			activity.selectBrush = brushModel;
			activity.initialEraser = brushModel;
			ImageView eraserButton = this.activity.eraserButton;
			if (eraserButton == null)
				Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

			else eraserButton.setImageResource(2131231043);
		}

		else if (checkedId == 2131296642)
		{
			// Code 7 prints as ERASER; of the three kinds it is the only one that shows the size
			// row, so its starting size of 20 can then be changed.
			brushModel = new BrushModel(7, 2131230975, 2131230974, 0, 20);
			SignatureView signatureView = this.activity.signatureView;
			if (signatureView == null)
				Intrinsics.throwUninitializedPropertyAccessException("signatureView");

			else signatureView.setBrushStyle(brushModel);
			View eraserSizeContainer = activity.eraserSizeContainer;
			if (eraserSizeContainer == null)
				Intrinsics.throwUninitializedPropertyAccessException("eraserSizeContainer");

			else eraserSizeContainer.setVisibility(View.VISIBLE);
			activity.selectBrush = brushModel;
			activity.initialEraser = brushModel;
			ImageView eraserButton = activity.eraserButton;
			if (eraserButton == null)
				Intrinsics.throwUninitializedPropertyAccessException("eraserButton");

			else eraserButton.setImageResource(2131231006);
		}
	}
}
