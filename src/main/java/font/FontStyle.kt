/*
 * Wraps an Int naming which font aspects apply: None, All, Weight or Style. All counts as both,
 * and any other value prints as "Invalid".
 */
package font

@JvmInline
value class FontStyle internal constructor(val value: Int) {
    override fun toString(): String {
        return when (this) {
            None -> "None"
            All -> "All"
            Weight -> "Weight"
            Style -> "Style"
            else -> "Invalid"
        }
    }

    fun includesStyle(): Boolean {
        return this == All || this == Style
    }

    fun includesWeight(): Boolean {
        return this == All || this == Weight
    }
    
    companion object {
        val None = FontStyle(0)
        val All = FontStyle(1)
        val Weight = FontStyle(2)
        val Style = FontStyle(3)
    }
}
