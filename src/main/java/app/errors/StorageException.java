/*
 * A final IOException whose two constructors both hand only the message to IOException.
 */
package app.errors;

import java.io.IOException;

public final class StorageException extends IOException
{
	public StorageException(String message)
	{
		super(message);
	}

	public StorageException(String message, int code)
	{
		super(message);
	}
}
