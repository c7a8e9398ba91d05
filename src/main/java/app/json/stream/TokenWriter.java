package app.json.stream;

import java.io.IOException;

/**
 * Writes a JSON value token by token.
 */
public abstract class TokenWriter {

	/**
	 * Writes a null value.
	 */
	public abstract void nullValue() throws IOException;

}
