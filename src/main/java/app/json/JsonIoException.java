package app.json;

/**
 * Wraps an IOException raised while reading or writing JSON.
 */
public final class JsonIoException extends JsonFailure {

	public JsonIoException(Throwable cause) {
		super(cause);
	}

}
