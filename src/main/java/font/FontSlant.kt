package font

/**
 * Whether glyphs are upright or slanted (italic), as an integer code.
 */
@JvmInline
value class FontSlant(val value: Int)
