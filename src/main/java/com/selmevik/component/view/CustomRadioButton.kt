/*
 * A radio button that takes its text colour from an integer attribute and is tinted light gray
 * when unchecked and black when checked. Both are applied once, from init.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import app.helper.TextStyles
import app.resources.StyleableIds
import com.elluminatiinc.eservices.R

class CustomRadioButton(context: Context, attributeSet: AttributeSet) :
    AppCompatRadioButton(context, attributeSet) {

    @SuppressLint("CustomViewStyleable")
    private fun applyTextColor(context: Context, attrs: AttributeSet) {
        // Reads index 1 of the customSwitchView array and falls back to -1 when it is absent.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.customSwitchView)
        val textColor = typedArray.getInteger(1, -1)
        typedArray.recycle()
        // A value that matches none of the integer resources leaves the inherited text colour; if
        // two resources share a value, the first branch wins.
        when (textColor) {
            context.resources.getInteger(R.integer.appTextColorDark) -> setTextColor(TextStyles.blackColor)
            context.resources.getInteger(R.integer.appTextColorLight) -> setTextColor(TextStyles.whiteColor)
            context.resources.getInteger(R.integer.appTextColorHint) -> setTextColor(TextStyles.grayColor)
            context.resources.getInteger(R.integer.appTextColorDelete) -> setTextColor(TextStyles.errorColor)
            context.resources.getInteger(R.integer.appThemeColor) -> setTextColor(TextStyles.primaryColor)
        }

        // A negative attribute means "not checked"; states and colours pair by index, and the
        // first matching state is used.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            Color.LTGRAY, Color.BLACK
        )

        buttonTintList = ColorStateList(states, colors)
    }

    init {
        applyTextColor(context, attributeSet)
    }
}
