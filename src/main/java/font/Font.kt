package font

/**
 * One font of a [FontFamily], with its weight and slant.
 */
interface Font {
    val weight: FontWeight
    val style: FontSlant
}
