/*
 * Holds app-wide mutable color values and builds small HTML snippets that embed colors as #RRGGBB
 * font tags, and toHtml turns such HTML into Spanned text. bulletLine reads the color fields when
 * it is called, so a change affects only snippets built afterwards.
 */
package app.helper

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.Spanned

object TextStyles {

    var primaryColor: Int = Color.parseColor("#283756")
    var blackColor: Int = Color.parseColor("#000000")
    var whiteColor: Int = Color.parseColor("#ffffff")
    var grayColor: Int = Color.parseColor("#a3a3a3")
    var errorColor: Int = Color.parseColor("#f50f0f")
    var accentColor: Int = Color.parseColor("#283756")
    var backgroundColor: Int = Color.parseColor("#ffffff")


    /**
     * A null input is parsed as empty text, and on Android N and later the overload that takes a
     * mode flag is used.
     */
    fun toHtml(s: String?): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(s ?: "", Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(s ?: "")
        }
    }

    fun buildColoredPair(firstColor: Int, secondColor: Int, firstText: String, secondText: String): String {
        // Masking with 0xFFFFFF drops the alpha byte, so for example 0xFF283756 is written as
        // #283756.
        val firstHex = "#%06X".format(firstColor and 0xFFFFFF)
        val secondHex = "#%06X".format(secondColor and 0xFFFFFF)
        return "<font color=$firstHex>$firstText</font><font color=$secondHex><b>$secondText</b></font>"
    }

    fun bulletLine(text: String): String {
        val bulletHex = "#%06X".format(primaryColor and 0xFFFFFF)
        val textHex = "#%06X".format(grayColor and 0xFFFFFF)
        return "<font color=$bulletHex> &nbsp&nbsp<b>•</b> </font><font color=$textHex>$text</font>"
    }

    fun toHexColor(color: Int): String {
        // The alpha channel is dropped; only RGB is written.
        return "#%06X".format(color and 0xFFFFFF)
    }
}
