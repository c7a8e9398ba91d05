package app.json.tree;

import app.json.JsonNull;
import app.json.JsonValue;
import app.json.stream.TokenWriter;

/**
 * A TokenWriter that builds a JsonValue in memory instead of writing text.
 */
public final class TreeWriter extends TokenWriter {

	/**
	 * The value written so far; JsonNull until something is written.
	 */
	private JsonValue product = JsonNull.INSTANCE;

	@Override
	public void nullValue() {
		product = JsonNull.INSTANCE;
	}

	/**
	 * Returns the value written.
	 */
	public JsonValue get() {
		return product;
	}

}
