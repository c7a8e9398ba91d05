/*
 * BaseFontFamily identified only by its name string.
 */
package font

class NamedFontFamily(val name: String) : BaseFontFamily()
