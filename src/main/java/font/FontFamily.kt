package font

/**
 * The family a font belongs to. [canLoadSynchronously] tells whether its fonts can be loaded
 * without waiting.
 */
sealed class FontFamily(val canLoadSynchronously: Boolean)
