package font

/**
 * A font loaded from a resource
 *
 * @param resId font to load
 * @param weight weight of the font
 * @param style style of the font
 *
 * @see Font
 * @see FontFamily
 */
class ResourceFont(val resId: Int, override val weight: FontWeight, override val style: FontSlant)
    : Font {

    /**
     * Equal only when resource id, weight and style all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceFont) return false
        if (resId != other.resId) return false
        if (weight != other.weight) return false
        if (style != other.style) return false
        return true
    }

    /**
     * Hashes exactly the fields equals compares, so equal fonts always share a hash.
     */
    override fun hashCode(): Int {
        var result = resId
        result = 31 * result + weight.hashCode()
        result = 31 * result + style.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResourceFont(resId=$resId, weight=$weight, style=$style)"
    }
}
