package app.json;

/**
 * The context handed to a {@link ValueDeserializer} during a conversion.
 */
public interface DeserializationContext {
}
