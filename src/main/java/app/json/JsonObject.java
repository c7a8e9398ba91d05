package app.json;

import java.util.Map;
import java.util.Set;

import com.google.gson.internal.LinkedTreeMap;

/**
 * A class representing an object type in JSON. An object consists of name-value pairs where names are strings, and
 * values are any other type of {@link JsonValue}.
 * <p>
 * <p><b>Note</b>: a null value is stored as {@link JsonNull}.
 */
public final class	JsonObject	extends JsonValue{

	private final LinkedTreeMap<String,	JsonValue>	members	=	new LinkedTreeMap<>();

	@Override
	public	boolean	equals(	Object	obj	)	{
			// Equality depends only on the members, so two distinct objects holding equal
			// name-value pairs are equal. hashCode follows the same rule.
			return	obj	==	this	||	obj	instanceof JsonObject	&&	((	JsonObject	)	obj	).members.equals(	members	);
	}

	@Override
	public	int	hashCode()	{
			return	members.hashCode();
	}

	/**
	 * Adds a member, which is a name-value pair, to self.
	 *
	 * @param	property	name of the member.
	 * @param	value			the member object, or null for JsonNull.
	 */
	public	void	add(	String	property,	JsonValue	value	)	{
			// A Java null is replaced with JsonNull.INSTANCE, so the members map never holds null
			// as a value.
			JsonValue	v	=	(	value	==	null	)	?	JsonNull.INSTANCE	:	value;
			members.put(	property,	v	);
	}

	/**
	 * Returns the entrySet of members for iteration.
	 */
	public	Set<Map.Entry<String,	JsonValue>>	entries()	{
			return	members.entrySet();
	}

}
