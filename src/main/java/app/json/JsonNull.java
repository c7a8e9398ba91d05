package app.json;

/**
 * The JSON null value. There is only one, {@link #INSTANCE}.
 */
public final class JsonNull extends JsonValue {

	public static final JsonNull INSTANCE = new JsonNull();

	private JsonNull() {
	}

}
