package font

/**
 * FontWeight class holds information about font weights and define constants for the most common font weights.
 * @param weight An integer value which must be in [1,1000]. Any value outside of this range will throw IllegalArgumentException.
 * @property weight An integer value which must be in [1,1000]
 */
class FontWeight(val weight: Int) : Comparable<FontWeight> {
    
    /**
     * Ordering uses only the numeric weight, consistent with equals and hashCode.
     */
    override fun compareTo(other: FontWeight): Int {
        return weight.compareTo(other.weight)
    }
    
    init {
        // Construction fails with IllegalArgumentException outside 1..1000, so every instance
        // holds a valid weight.
        require(weight in 1..1000) { "Font weight can be in range [1, 1000]. Current value: $weight" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontWeight) return false
        if (weight != other.weight) return false
        return true
    }

    override fun hashCode(): Int {
        return weight
    }

    override fun toString(): String {
        return "FontWeight(weight=$weight)"
    }
    
    companion object {
        val W100 = FontWeight(100)
        val W200 = FontWeight(200)
        val W300 = FontWeight(300)
        val W400 = FontWeight(400)
        val W500 = FontWeight(500)
        val W600 = FontWeight(600)
        val W700 = FontWeight(700)
        val W800 = FontWeight(800)
        val W900 = FontWeight(900)
        val Thin = W100
        val ExtraLight = W200
        val Light = W300
        val Normal = W400
        val Medium = W500
        val SemiBold = W600
        val Bold = W700
        val ExtraBold = W800
        val Black = W900
        /**
         * Ordered from lightest to heaviest; the named constants are the same instances as W100 to
         * W900.
         */
        val AllWeights = listOf(Thin, ExtraLight, Light, Normal, Medium, SemiBold, Bold, ExtraBold, Black)
    }
}
