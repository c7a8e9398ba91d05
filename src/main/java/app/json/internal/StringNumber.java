package app.json.internal;

import java.math.BigDecimal;

/**
 * A number held as its string, parsed when a value is asked for.
 */
public final class StringNumber extends Number {

	private final String value;

	public StringNumber(String value) {
		this.value = value;
	}

	@Override
	public int intValue() {
		return (int) longValue();
	}

	@Override
	public long longValue() {
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			// "2.5" or "1e3" are not longs; BigDecimal truncates them.
			return new BigDecimal(value).longValue();
		}
	}

	@Override
	public float floatValue() {
		return Float.parseFloat(value);
	}

	@Override
	public double doubleValue() {
		return Double.parseDouble(value);
	}

	@Override
	public String toString() {
		return value;
	}

}
