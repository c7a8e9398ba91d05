package util.map

/**
 * A map that keeps its entries in insertion order.
 */
class ArrayMap2<K : Any, V : Any> : LinkedHashMap<K, V>()
