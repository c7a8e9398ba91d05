/*
 * Styles a SwitchCompat from XML, with a text color chosen by an integer attribute and fixed thumb
 * and track tints that follow the checked state. All of this happens once, in the constructor.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.elluminatiinc.eservices.R
import app.helper.TextStyles
import app.resources.StyleableIds

class CustomSwitch(context: Context, attrs: AttributeSet) : SwitchCompat(context, attrs) {
    init {
        applyStyle(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyStyle(context: Context, attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.CustomSwitchView)
        // Index 1 of the styleable holds the color choice, and -1 is returned when the attribute
        // is absent. The value is read before recycle, so recycling here loses nothing.
        val textStyle = ta.getInteger(1, -1)
        ta.recycle()
        // Branches are resource integers compared in order, so the first equal one wins. A value
        // that matches none, such as the -1 default, leaves the text color unchanged.
        when (textStyle) {
            context.resources.getInteger(R.integer.appTextColorDark) -> {
                setTextColor(TextStyles.blackColor)
            }
            context.resources.getInteger(R.integer.appTextColorLight) -> {
                setTextColor(TextStyles.whiteColor)
            }
            context.resources.getInteger(R.integer.appTextColorHint) -> {
                setTextColor(TextStyles.grayColor)
            }
            context.resources.getInteger(R.integer.appTextColorDelete) -> {
                setTextColor(TextStyles.errorColor)
            }
            context.resources.getInteger(R.integer.appThemeColor) -> {
                setTextColor(TextStyles.primaryColor)
            }
        }
        // The unchecked spec comes first, and a view takes the first spec that fits, so each state
        // maps to exactly one of the two colors.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        // Index 0 of each array pairs with the unchecked spec and index 1 with the checked one:
        // the thumb goes from a light gray to black, and the track from dark gray to black.
        val thumbColors = intArrayOf(Color.parseColor("#ECECEC"), Color.BLACK)
        val trackColors = intArrayOf(Color.DKGRAY, Color.BLACK)
        val thumbTints =
            ColorStateList(
                states,
                thumbColors
            )
        val trackTints =
            ColorStateList(
                states,
                trackColors
            )

        DrawableCompat.setTintList(
            DrawableCompat.wrap(thumbDrawable),
            thumbTints
        )
        DrawableCompat.setTintList(
            DrawableCompat.wrap(trackDrawable),
            trackTints
        )
    }
}
