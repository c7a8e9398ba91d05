package app.json.stream;

import java.io.IOException;

/**
 * Reads a JSON value token by token.
 */
public interface TokenReader {

	/**
	 * Returns the kind of the next token without consuming it.
	 */
	Token peek() throws IOException;

	/**
	 * Consumes the next token, which must be a null.
	 */
	void nextNull() throws IOException;

}
