/*
 * Mutable record of one quadratic curve piece of a pen stroke, with its start and end widths and
 * its speed.
 */
package app.signature;

public final class StrokeSegment
{
	public TimedPoint start;
	public TimedPoint control;
	public TimedPoint end;
	public float startWidth;
	public float endWidth;
	public float speed;
}
