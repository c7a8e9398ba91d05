package app.json.reflect;

/**
 * Names the type {@code T} a {@link app.json.TypeAdapterFactory} is asked to adapt.
 */
public class TypeRef<T> {
}
