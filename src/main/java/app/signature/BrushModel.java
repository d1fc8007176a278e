/*
 * Holds one brush setting: a brush kind code, two pen values, a colour and a size. The kind and
 * pen values are fixed at construction, while colour and size stay mutable so that the slider and
 * button listeners can change the size in place. Equality and hashing compare all five ints, so a
 * model edited after being put in a hashed collection no longer matches its old hash.
 */
package app.signature;

public final class BrushModel
{
	public final int brush;
	public final int selectedPen;
	public final int pen;
	public int selectedColor;
	public int brushSize;

	// Constructor
	public BrushModel(
		int brush,
		int selectedPen,
		int pen,
		int selectedColor,
		int brushSize
	)
	{
		// A brush code of 0 is refused with a NullPointerException, so every built model has a
		// nonzero code.
		if (brush == 0)
			throw new NullPointerException("Parameter specified as non-null is null: brush");
		this.brush = brush;
		this.selectedPen = selectedPen;
		this.pen = pen;
		this.selectedColor = selectedColor;
		this.brushSize = brushSize;
	}

	// Overriding equals method
	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
			return true;

		if (!(other instanceof BrushModel))
			return false;

		BrushModel other2 = (BrushModel) other;

		if (brush != other2.brush)
			return false;

		if (selectedPen != other2.selectedPen)
			return false;

		if (pen != other2.pen)
			return false;

		if (selectedColor != other2.selectedColor)
			return false;

		return brushSize == other2.brushSize;
	}

	// Overriding hashCode method
	@Override
	public final int hashCode()
	{
		// Each field is folded in with the usual multiplier 31.
		return ((((Integer.hashCode(brush) * 31
											 + selectedPen) * 31
										 + pen) * 31
									 + selectedColor) * 31
								 + brushSize);
	}

	// Overriding toString method
	@Override
	public final String toString()
	{
		String brushStr = "null";

		// Codes 1 to 10 map to names; any other code, such as 11 or a negative one, keeps the text
		// "null".
		switch (brush)
		{
			case 1:
				brushStr = "PEN";
				break;
			case 2:
				brushStr = "MARKER";
				break;
			case 3:
				brushStr = "PENCIL";
				break;
			case 4:
				brushStr = "BALLPONIT";
				break;
			case 5:
				brushStr = "HIGHLIGHTER";
				break;
			case 6:
				brushStr = "CALLIGRAPHY";
				break;
			case 7:
				brushStr = "ERASER";
				break;
			case 8:
				brushStr = "AREAERASER";
				break;
			case 9:
				brushStr = "STROKE_ERASER";
				break;
			case 10:
				brushStr = "OTHER";
				break;
		}

		return (((("BrushModel(brush=" + brushStr +
										 ", selectedPen=" + selectedPen) +
									 ", pen=" + pen) +
								 ", selectedColor=" + selectedColor) +
							 ", brushSize=" + brushSize) +
					 ')';
	}
}
