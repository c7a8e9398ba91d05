package app.json;

/**
 * Adds no state of its own; every constructor passes through to RuntimeException.
 */
public	final	class	JsonParseException	extends	RuntimeException	{

	public	JsonParseException(	String	message	)	{
			super(	message	);
	}

	public	JsonParseException(	String	message,	Throwable	cause	)	{
			super(	message,	cause	);
	}

	public	JsonParseException(	Throwable	cause	)	{
			super(	cause	);
	}

}
