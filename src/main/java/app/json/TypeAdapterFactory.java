package app.json;

import app.json.reflect.TypeRef;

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
		<T> TypeAdapter<T>	create(	JsonConfig	config,	TypeRef<T>	type	);

}
