/*
 * An IOException whose getCause returns its own final field, set by the two-argument constructor
 * and null otherwise.
 */
package app.errors;

import java.io.IOException;

public class CauseIoException extends IOException
{
	public final Exception cause;

	public CauseIoException(String message)
	{
		this(message, null);
	}

	@Override
	public final Throwable getCause()
	{
		return cause;
	}

	public CauseIoException(String message, Exception cause)
	{
		super(message);
		this.cause = cause;
	}
}
