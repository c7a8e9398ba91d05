package app.json;

import java.lang.reflect.Type;

import com.google.gson.JsonSerializationContext;

/**
 * Produces a JsonValue from a Java value of type T, using the given context.
 */
public interface	ValueSerializer<T>{

		/**
			* Converts {@code value} of the given type into a {@link JsonValue}.
			*
			* @param	value
			* 					The object being converted
			* @param	typeOfT
			* 					The type of the object
			* @param	context
			* 					The context of the conversion
			*
			* @return	the resulting Json value
			*/
		JsonValue	serialize(	T	value,	Type	typeOfT,	JsonSerializationContext	context	);

}
