/*
 * Sealed FontFamily subtype that passes true to the FontFamily constructor.
 */
package font

sealed class BaseFontFamily : FontFamily(true)
