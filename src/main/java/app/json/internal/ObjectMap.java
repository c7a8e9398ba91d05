package app.json.internal;

import java.util.LinkedHashMap;

/**
 * A map that keeps its members in insertion order.
 */
public final class ObjectMap<K, V> extends LinkedHashMap<K, V> {
}
