package app.json;

/**
 * The base of every JSON value: an object, a primitive or null.
 */
public abstract class JsonValue {

	/**
	 * Returns this value as a plain string, or null when it has none (objects and JsonNull).
	 * JsonPrimitive overrides it with its own value.
	 */
	public String getAsString() {
		return null;
	}

}
