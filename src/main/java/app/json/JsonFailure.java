package app.json;

/**
 * The unchecked failure every JSON error extends.
 */
public class JsonFailure extends RuntimeException {

	public JsonFailure(String message) {
		super(message);
	}

	public JsonFailure(String message, Throwable cause) {
		super(message, cause);
	}

	public JsonFailure(Throwable cause) {
		super(cause);
	}

}
