package util.map

/**
 * A typed iterator over the keys of a [ArrayMap2].
 *
 * @param K the type of keys contained in this map.
 * @param V the type of values contained in this map.
 * @param map the map to associate with this iterator.
 * @param iterator the [MutableIterator] to wrap.
 */
internal class MapKeyIterator<K : Any, V : Any>(
    map: ArrayMap2<K, V>,
    iterator: MutableIterator<Map.Entry<K, V>>
) : MapEntryIterator<K, V>(map, iterator), MutableIterator<K> {

    /**
     * If nextEntry() yields null, advance() is skipped and IllegalStateException is thrown instead
     * of NoSuchElementException.
     */
    override fun next(): K = nextEntry()?.also { advance() }?.key ?: throw IllegalStateException()

}
