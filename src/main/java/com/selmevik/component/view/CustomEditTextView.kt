/*
 * An edit text that reads index 0 of the CustomEditTexView styleable at inflation. When the value
 * equals one of six integer resource codes, it applies the matching TextStyles color or
 * transparent. The autocomplete field keeps its own copy of this mapping, so a change here does
 * not reach it.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.elluminatiinc.eservices.R
import app.helper.TextStyles

class CustomEditTextView(context: Context, attrs: AttributeSet) :
    AppCompatEditText(context, attrs) {

    init {
        applyTextColorFromAttributes(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyTextColorFromAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTexView)
        // With the attribute unset, the value is -1, and like any value that matches no code, it
        // leaves the theme's text color in place.
        val textColor = ta.getInteger(0, -1)
        // The value is already copied into textColor, so recycling the TypedArray before the
        // comparisons is fine.
        ta.recycle()
        when {
            textColor == context.resources.getInteger(R.integer.appTextColorDark) -> setTextColor(
                TextStyles.blackColor
            )
            textColor == context.resources.getInteger(R.integer.appTextColorLight) -> setTextColor(
                TextStyles.whiteColor
            )
            textColor == context.resources.getInteger(R.integer.appTextColorHint) -> setTextColor(
                TextStyles.grayColor
            )
            textColor == context.resources.getInteger(R.integer.appTextColorDelete) -> setTextColor(
                TextStyles.errorColor
            )
            textColor == context.resources.getInteger(R.integer.appThemeColor) -> setTextColor(
                TextStyles.primaryColor
            )
            textColor == context.resources.getInteger(R.integer.appColorTransparent) -> setTextColor(
                Color.TRANSPARENT
            )
        }
    }
}
