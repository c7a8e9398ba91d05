package app.json.stream;

/**
 * The kinds of token a {@link TokenReader} can show next.
 */
public enum Token {
	NULL
}
