package app.json.internal;

/**
 * Argument checks.
 */
public final class Preconditions {

	private Preconditions() {
	}

	/**
	 * Throws IllegalArgumentException when {@code condition} is false.
	 */
	public static void checkArgument(boolean condition) {
		if (!condition) {
			throw new IllegalArgumentException();
		}
	}

}
