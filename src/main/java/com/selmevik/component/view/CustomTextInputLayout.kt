/*
 * Sets the hint colors of a Material TextInputLayout from a custom XML attribute as the view is
 * inflated. The constructor reads an integer code from the CustomEditTexView styleable and maps it
 * to a TextStyles color. That color becomes the hint color, while the default hint color stays
 * gray.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.elluminatiinc.eservices.R
import com.google.android.material.textfield.TextInputLayout
import app.helper.TextStyles

@SuppressLint("CustomViewStyleable")
class CustomTextInputLayout(context: Context, attributeSet: AttributeSet) :
    TextInputLayout(context, attributeSet) {

    init {
        applyHintColors(context, attributeSet)
    }

    private fun applyHintColors(context: Context, attributeSet: AttributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.CustomEditTexView)

        // Attribute index 1 holds the text color type
        val textTypeInt = typedArray.getInteger(
            1,
            -1
        )

        // Each branch compares the code against an integer resource, so the XML attribute values
        // must equal those resources. Any code that no branch matches falls back to gray.
        val textColor = when (textTypeInt) {
            context.resources.getInteger(R.integer.appTextColorDark) -> TextStyles.blackColor
            context.resources.getInteger(R.integer.appTextColorLight) -> TextStyles.whiteColor
            context.resources.getInteger(R.integer.appTextColorHint) -> TextStyles.grayColor
            context.resources.getInteger(R.integer.appTextColorDelete) -> TextStyles.errorColor
            context.resources.getInteger(R.integer.appThemeColor) -> TextStyles.primaryColor
            else -> TextStyles.grayColor
        }

        // The array is recycled only after its last read, because a recycled TypedArray must not
        // be read again.
        typedArray.recycle()

        // Both color lists share one state set, so each list gives a single color in every state
        // rather than varying with focus.
        val states = arrayOf(IntArray(1))
        val defaultColors = intArrayOf(TextStyles.grayColor)
        val typeColor = intArrayOf(textColor)

        this.setDefaultHintTextColor(ColorStateList(states, defaultColors))
        this.setHintTextColor(ColorStateList(states, typeColor))
    }
}
