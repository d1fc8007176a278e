/*
 * Steps the selected brush's size by one when a plus or minus control is clicked, keeping the
 * slider and the signature view in step. The action picks the direction: 1 and 2 shrink the size,
 * while 0 and every other value grow it. Each branch clamps the new size to the slider's range,
 * moves the slider, then writes the size into the activity's selectBrush and reapplies that brush
 * to the signature view.
 */
package app.signature;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.google.android.material.slider.Slider;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureMakerActivity;
import com.lorbevik.maker.creator.SingnatureMaker.SignatureView;

public final class BrushSizeClickListener implements View.OnClickListener
{
	/**
	 * Direction selector read in onClick; 1 and 2 decrease the size, and anything else increases
	 * it.
	 */
	public final int action;
	public final Slider slider;
	public final SignatureMakerActivity activity;

	public BrushSizeClickListener(SignatureMakerActivity activity, Slider slider, int action)
	{
		this.action = action;
		this.activity = activity;
		this.slider = slider;
	}

	@Override
	public final void onClick(View view)
	{
		SignatureMakerActivity activity = this.activity;

		switch (action)
		{
			case 0:
				{
					BrushModel selectedBrush = activity.selectBrush;
					if (selectedBrush == null)
						Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

					else
					{
						int brushSizeCurrent = selectedBrush.brushSize;
						int newBrushSize = brushSizeCurrent + 1;
						// Clamping to the slider's upper bound keeps setValue within range;
						// example: with a top of 50 and a size of 50, the result stays 50.
						newBrushSize = Math.min(newBrushSize, (int) slider.getValueTo());
						// The slider gets the size after the step. Example: a size of 20
						// sets the slider to 21 and the brush to 21.
						slider.setValue(newBrushSize);
						// selectBrush is read again after setValue, which notifies the slider's
						// change listeners; the new size goes into whichever brush is current at
						// that point.
						BrushModel current = activity.selectBrush;
						if (current == null)
							Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

						else
						{
							// The size written here equals the value just given to the slider, so
							// both show the same number.
							current.brushSize = newBrushSize;
							SignatureView signatureView = activity.signatureView;
							if (signatureView == null)
								Intrinsics.throwUninitializedPropertyAccessException("signatureView");

							else signatureView.setBrushStyle(current);
						}
					}

					return;
				}
			case 1:
				{
					BrushModel selectedBrush = activity.selectBrush;
					if (selectedBrush == null)
						Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

					else
					{
						int brushSizeCurrent = selectedBrush.brushSize;
						int newBrushSize = brushSizeCurrent - 1;
						// Clamping to the lower bound; example: with a bottom of 1, a size of 1
						// stays 1, while a size of 20 becomes 19.
						newBrushSize = Math.max(newBrushSize, (int) slider.getValueFrom());
						slider.setValue(newBrushSize);
						BrushModel current = activity.selectBrush;
						if (current == null)
							Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

						else
						{
							current.brushSize = newBrushSize;
							SignatureView signatureView = activity.signatureView;
							if (signatureView == null)
								Intrinsics.throwUninitializedPropertyAccessException("signatureView");

							else signatureView.setBrushStyle(current);
						}
					}

					return;
				}
			// Same decrease as action 1.
			case 2:
				{
					BrushModel selectedBrush = activity.selectBrush;
					if (selectedBrush == null)
						Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

					else
					{
						int brushSizeCurrent = selectedBrush.brushSize;
						int newBrushSize = brushSizeCurrent - 1;
						newBrushSize = Math.max(newBrushSize, (int) slider.getValueFrom());
						slider.setValue(newBrushSize);
						BrushModel current = activity.selectBrush;
						if (current == null)
							Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

						else
						{
							current.brushSize = newBrushSize;
							SignatureView signatureView = activity.signatureView;
							if (signatureView == null)
								Intrinsics.throwUninitializedPropertyAccessException("signatureView");

							else signatureView.setBrushStyle(current);
						}
					}

					return;
				}
			// Any action other than 0, 1 or 2 grows the size exactly as action 0 does.
			default:
				{
					BrushModel selectedBrush = activity.selectBrush;
					if (selectedBrush == null)
						Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

					else
					{
						int brushSizeCurrent = selectedBrush.brushSize;
						int newBrushSize = brushSizeCurrent + 1;
						newBrushSize = Math.min(newBrushSize, (int) slider.getValueTo());
						slider.setValue(newBrushSize);
						BrushModel current = activity.selectBrush;
						if (current == null)
							Intrinsics.throwUninitializedPropertyAccessException("selectBrush");

						else
						{
							current.brushSize = newBrushSize;
							SignatureView signatureView = activity.signatureView;
							if (signatureView == null)
								Intrinsics.throwUninitializedPropertyAccessException("signatureView");

							else signatureView.setBrushStyle(current);
						}
					}

					return;
				}
		}
	}
}
