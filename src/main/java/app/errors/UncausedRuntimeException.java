/*
 * A RuntimeException that reports no cause, because getCause is overridden to always return null.
 */
package app.errors;

public final class UncausedRuntimeException extends RuntimeException
{
	@Override
	public final Throwable getCause()
	{
		return null;
	}

	public UncausedRuntimeException(String message)
	{
		super(message);
	}
}
