package app.json;

/**
 * The JSON configuration handed to each {@link TypeAdapterFactory}.
 */
public final class JsonConfig {
}
