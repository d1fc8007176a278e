/*
 * A final CauseIoException; both constructors forward to the parent, and the one-argument form
 * passes a null cause.
 */
package app.errors;

public final class SimpleCauseIoException extends CauseIoException
{
	public SimpleCauseIoException(String message)
	{
		super(message, null);
	}

	public SimpleCauseIoException(String message, Exception cause)
	{
		super(message, cause);
	}
}
