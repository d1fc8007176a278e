package app.signature;

import runtime.Holder;

import android.graphics.Bitmap;

/**
 * Pairs the preview image holder with its source bitmap; neither field can be reassigned.
 */
public final class BrushPreview
{
	public final Holder imageHolder;
	public final Bitmap bitmap;

	public BrushPreview(Holder imageHolder, Bitmap bitmap)
	{
		this.imageHolder = imageHolder;
		this.bitmap = bitmap;
	}
}
