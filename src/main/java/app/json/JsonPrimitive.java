package app.json;

import java.math.BigInteger;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.LazilyParsedNumber;

public	final	class	JsonPrimitive	extends	JsonValue	{

	/**
	 * Primitive classes, used for quick check of type.
	 */
	private	static	final	Class<?>[]	primitiveClasses	=	new	Class<?>[]	{	int.class,	long.class,	short.class,	float.class,
			double.class,	byte.class,	boolean.class,	char.class,	Integer.class,	Long.class,	Short.class,	Float.class,
			Double.class,	Byte.class,	Boolean.class,	Character.class	,};
	/**
	 * Holds a String, a Boolean or a Number. setValue turns a Character into a one-character
	 * String, so a Character is never stored.
	 */
	private	Object	value;

	/**
	 * Constructs a JsonPrimitive for the given boolean {@code value}
	 */
	public	JsonPrimitive(	Boolean	bool	)	{
			setValue(	bool	);
	}

	/**
	 * Constructs a JsonPrimitive for the given Number {@code value}
	 */
	public	JsonPrimitive(	Number	number	)	{
			setValue(	number	);
	}

	/**
	 * Constructs a JsonPrimitive for the given String {@code value}
	 */
	public	JsonPrimitive(	String	s	)	{
			setValue(	s	);
	}

	private	static	boolean	isIntegral(	JsonPrimitive	primitive	)	{
			if(	!(	primitive.value	instanceof Number	)	)
					return	false;
			Number	number	=	(	Number	)	primitive.value;
			// Only these types count as integral. A Double, Float or any other Number falls
			// through to the double comparison in equals.
			return	number	instanceof BigInteger	||	number	instanceof Long	||	number	instanceof Integer	||	number	instanceof Short	||	number	instanceof Byte;
	}

	private	static	boolean	isSimpleValue(	Object	obj	)	{
			if(	obj	instanceof String	)	return	true;
			Class<?>	clazz	=	obj.getClass();
			for(	Class<?>	type	:	primitiveClasses	)	{
					if(	type.isAssignableFrom(	clazz	)	)
							return	true;
			}
			return	false;
	}

	void	setValue(	Object	obj	)	{
			// Characters are handled first because isSimpleValue would also accept them. After
			// conversion, isString() is true and getAsNumber() wraps them in a LazilyParsedNumber.
			if(	obj	instanceof	Character	)	{
					// characters are stored as one-character strings
					char	c	=	(	char	)	obj;
					value	=	String.valueOf(	c	);
			}	else	{
					// The Number check catches subclasses outside primitiveClasses, such as
					// BigInteger. A null argument reaches isSimpleValue and fails at
					// obj.getClass().
					$Gson$Preconditions.checkArgument(	obj	instanceof Number	||	isSimpleValue(	obj	)	);
					value	=	obj;
			}
	}

	/**
	 * Returns true if this primitive is equal to the given object. If both values are integral numbers, equality is
	 * checked by their long values; if both are other numbers, by their double values, with NaN equal to NaN.
	 * Otherwise, the values are checked using their regular equals method.
	 *
	 * @param	obj	the object to check equality
	 *
	 * @return	true if this primitive is equal to the given object.
	 */
	@Override
	public	boolean	equals(	Object	obj	)	{
			if(	this	==	obj	)
					return	true;
			if(	obj	==	null	||	getClass()	!=	obj.getClass()	)
					return	false;
			JsonPrimitive	other	=	(	JsonPrimitive	)	obj;
			if(	this.value	==	null	)	{
					return	other.value	==	null;
			}
			// An Integer 1 and a Long 1 are equal here because both compare as the long 1.
			if(	isIntegral(	this	)	&&	isIntegral(	other	)	)	{
					return	this.getAsNumber()	.longValue()	==	other.getAsNumber()	.longValue();
			}
			if(	this.value	instanceof Number	&&	other.value	instanceof Number	)	{
					double	a	=	this.getAsNumber()	.doubleValue();
					double	b	=	other.getAsNumber()	.doubleValue();
					// With mixed numbers, Integer 1 equals Double 1.0. The NaN test is needed
					// because NaN == NaN is false.
					return	a	==	b	||	(	Double.isNaN(	a	)	&&	Double.isNaN(	b	)	);
			}
			// A String never equals a Number here, so "1" and 1 differ.
			return	value.equals(	other.value	);
	}

	/**
	 * Gets as string.
	 * If the value is an instance of Number, returns the stringified Number. Otherwise, if it's
	 * a Boolean, calls its toString(). Lastly, it casts the internal value to String and returns it.
	 */
	@Override
	public	String	getAsString()	{
			if(	isNumber()	)	{
					return	getAsNumber()	.toString();
			}	else	if(	isBoolean()	)	{
					return	getBooleanObject()	.toString();
			}
			// The cast holds because setValue admits only String, Boolean and Number values.
			return(	(	String	)	value	);
	}

	/**
	 * Calculates a hash code from the long value of integral and other whole numbers, from the bits of the double
	 * value of other numbers, and from the value's own hash code otherwise.
	 *
	 * @return	calculated hash code for this JsonPrimitive, or 31 if the value is null.
	 */
	@Override
	public	int	hashCode()	{
			if(	value	==	null	)	return	31;
			if(	isIntegral(	this	)	)	{
					long	value	=	getAsNumber()	.longValue();
					// The two 32-bit halves of the long are XORed together. For example, 1L hashes
					// to 1.
					return(	int	)	(	value	^	(	value	>>>	32	)	);
			}
			if(	value	instanceof Number	)	{
					// A whole number hashes as its long, as the equal integral value does. Otherwise
					// doubleToLongBits gives every NaN the same bits, so NaN values hash alike,
					// matching equals.
					double	number	=	getAsNumber()	.doubleValue();
					long	value	=	number	==	(	long	)	number	?	(	long	)	number	:	Double.doubleToLongBits(	number	);
					return(	int	)	(	value	^	(	value	>>>	32	)	);
			}
			return	value.hashCode();
	}

	/**
	 * Convenience method to get this JsonPrimitive's boolean value.
	 * If this primitive is a Boolean, then its value will be returned.
	 * Otherwise, Boolean.parseBoolean(String) will be used with
	 * the string value which results of the getAsString() method.
	 *
	 * @return	this JsonPrimitive's boolean value
	 *
	 * @see			#isBoolean()
	 */
	public	boolean	getAsBoolean()	{
			// A string other than "true" in any letter case yields false. For example, "yes" gives
			// false.
			return	isBoolean()	?	getBooleanObject()	:	Boolean.parseBoolean(	getAsString()	);
	}

	Boolean	getBooleanObject()	{
			return	(	Boolean	)	value;
	}

	/**
	 * Convenience method to get this Number's double value.
	 * If value is Number, then its Number.doubleValue() method is used. Otherwise, Double
	 * parses the String representation of value with Double.parseDouble(String).
	 *
	 * @return	this Number's double value
	 *
	 * @see			#isNumber()
	 */
	public	double	getAsDouble()	{
			return	isNumber()	?	getAsNumber()	.doubleValue()	:	Double.parseDouble(	getAsString()	);
	}

	/**
	 * Convenience method to get this Number's integer value.
	 * If value is Number, then its Number.intValue() method is used. Otherwise, the String
	 * representation returned from getAsString() is parsed with Integer.parseInt(String).
	 *
	 * @return	this Number's integer value
	 *
	 * @see			#isNumber()
	 */
	public	int	getAsInt()	{
			// Numbers are truncated, so 2.9 gives 2. The string "2.9" throws
			// NumberFormatException.
			return	isNumber()	?	getAsNumber()	.intValue()	:	Integer.parseInt(	getAsString()	);
	}

	/**
	 * Convenience method to get this Number's long value.
	 * If value is Number, then its Number.longValue() method is used. Otherwise, the String
	 * representation returned from getAsString() is parsed with Long.parseLong(String).
	 *
	 * @return	this Number's long value
	 *
	 * @see			#isNumber()
	 */
	public	long	getAsLong()	{
			return	isNumber()	?	getAsNumber()	.longValue()	:	Long.parseLong(	getAsString()	);
	}

	/**
	 * Convenience method to get this value as a Number.
	 * If value is a String, then a LazilyParsedNumber will be returned.
	 * Otherwise, the value will be casted to Number.
	 *
	 * @return	this value as a Number.
	 */
	public	Number	getAsNumber()	{
			// A new LazilyParsedNumber is made on every call for String values.
			return(	value	instanceof String	)	?	new LazilyParsedNumber(	(	String	)	value	)	:	(	Number	)	value;
	}

	/**
	 * Returns whether the value of this primitive is Boolean
	 *
	 * @return	whether the value is Boolean
	 */
	public	boolean	isBoolean()	{
			return	value	instanceof Boolean;
	}

	/**
	 * Returns whether the value of this primitive is a Number.
	 *
	 * @return	whether the value is Number
	 */
	public	boolean	isNumber()	{
			return	value	instanceof Number;
	}

	/**
	 * Returns whether the value of this primitive is a String.
	 *
	 * @return	whether the value is a String
	 */
	public	boolean	isString()	{
			return	value	instanceof String;
	}

}
