/*
 * Font family backed by a Typeface; it passes false to FontFamily. Equality and hashing read
 * typeface, which throws UninitializedPropertyAccessException until set.
 */
package font

class LoadedFontFamily protected constructor() : FontFamily(false) {
    
    lateinit var typeface: Typeface
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false
        if (typeface != other.typeface) return false
        return true
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=$typeface)"
    }
}
