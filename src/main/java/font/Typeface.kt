package font

/**
 * A loaded typeface, held by [LoadedFontFamily].
 */
interface Typeface
