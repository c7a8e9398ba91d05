package app.json;

import java.io.IOException;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import app.json.stream.TokenWriter;
import app.json.tree.TreeWriter;

/**
 * Converts Java objects of type {@code T} to and from Json.
 */
public	abstract	class	TypeAdapter<T>	{

		/**
			* Writes one Json value for {@code value}, which may be {@code null}.
			*/
		public	abstract	void	write(	TokenWriter	out,	T	value	)	throws IOException;

		/**
			* Reads one Json value from {@code in}.
			*/
		public	abstract	T	read(	JsonReader	in	)	throws IOException;

		/**
			* Converts {@code value} to a Json tree.
			*
			* @param	value	the Java object to convert. May be {@code null}.
			*
			* @return	the converted Json tree.
			*/
		public	final	JsonValue	toJsonTree(	T	value	)	{
					try	{
							// Each call gets a fresh TreeWriter, so write builds a tree in memory
							// instead of writing text.
							TreeWriter	jsonWriter	=	new TreeWriter();
							write(	jsonWriter,	value	);
							return	jsonWriter.get();
					}	catch(	IOException	e	)	{
							// The IOException is rethrown unchecked, so callers of toJsonTree need
							// not declare it.
							throw	new JsonIOException(	e	);
					}
		}

		/**
			* Wraps this type adapter so that it writes and reads Json null for {@code null} values.
			*
			* @return	a type adapter which handles null values
			*/
		public	final	TypeAdapter<T>	nullSafe()	{
					return	new TypeAdapter<T>()	{
							@Override
							public	void	write(	TokenWriter	out,	T	value	)	throws IOException	{
									if(	value	==	null	)	{
											out.nullValue();
									}	else	{
											TypeAdapter.this.write(	out,	value	);
									}
							}

							@Override
							public	T	read(	JsonReader	in	)	throws IOException	{
									// The null token is consumed here, so the wrapped adapter
									// never sees a null. A null is written for a null value in the
									// same way.
									if(	in.peek()	==	JsonToken.NULL	)	{
											in.nextNull();
											return	null;
									}
									return	TypeAdapter.this.read(	in	);
							}
					};
		}

}
