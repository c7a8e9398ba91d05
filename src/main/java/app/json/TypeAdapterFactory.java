package app.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Creates type adapters for types.
 */
public	interface	TypeAdapterFactory	{
		/**
			* Returns a type adapter for {@code type}.
			*
			* @param	config		the Json configuration.
			* @param	type	the type to create an adapter for.
			*/
		<T> TypeAdapter<T>	create(	Gson	config,	TypeToken<T>	type	);

}
