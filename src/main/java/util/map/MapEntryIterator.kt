package util.map

/**
 * Walks [iterator] one entry ahead, so a subclass can read the entry it hands out next with
 * [nextEntry] and then [advance]. [remove] removes the entry last handed out from [map], so
 * [iterator] should walk a copy of the map's entries.
 */
internal abstract class MapEntryIterator<K : Any, V : Any>(
    private val map: ArrayMap2<K, V>,
    private val iterator: MutableIterator<Map.Entry<K, V>>
) {
    private var current: Map.Entry<K, V>? = null
    private var next: Map.Entry<K, V>? = null

    init {
        advance()
    }

    fun hasNext(): Boolean = next != null

    protected fun nextEntry(): Map.Entry<K, V>? = next

    protected fun advance() {
        current = next
        next = if (iterator.hasNext()) iterator.next() else null
    }

    fun remove() {
        map.remove(checkNotNull(current).key)
        current = null
    }
}
