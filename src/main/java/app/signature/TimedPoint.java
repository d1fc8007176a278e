/*
 * Immutable point with x and y coordinates and a long timestamp.
 */
package app.signature;

public final class TimedPoint
{
	public final float x;
	public final float y;
	public final long time;

	// Constructor
	public TimedPoint(float xValue, float yValue, long timestamp)
	{
		x = xValue;
		y = yValue;
		time = timestamp;
	}
}
