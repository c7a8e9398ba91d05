/*
 * A button that styles itself at inflation from two integer codes in the CustomButtonView
 * styleable: index 1 sets the text color and index 0 sets the background. Each code is compared
 * with integer resources and mapped to a TextStyles color. A matched background code swaps in the
 * shape_custom_button drawable filled with that color. Unmatched codes leave the XML text color
 * and background as they are.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import com.elluminatiinc.eservices.R
import app.helper.TextStyles

class CustomButton(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs) {
    /**
     * The cast requires shape_custom_button to be a shape drawable. setColor changes only the
     * fill, so the shape's corners come from the resource.
     */
    private fun setBackgroundColor(context: Context, color: Int){
        val drawable: GradientDrawable = AppCompatResources.getDrawable(context, R.drawable.shape_custom_button) as GradientDrawable
        drawable.setColor(color)
        background = drawable
    }

    init {
        applyStyleAttributes(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomButtonView)
        // Both reads default to -1, so an absent attribute matches no branch unless a resource
        // code is also -1.
        val textColor = ta.getInteger(1, -1)
        val buttonBackgroundColor = ta.getInteger(0, -1)
        ta.recycle()
        // This mapping has the same six codes as the text fields plus two button codes: the button
        // color code gives accentColor text, and the button text code gives backgroundColor text.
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
            textColor == context.resources.getInteger(R.integer.appThemeButtonColor) -> setTextColor(
                TextStyles.accentColor
            )
            textColor == context.resources.getInteger(R.integer.appThemeButtonTextColor) -> setTextColor(
                TextStyles.backgroundColor
            )
        }
        when {
            // Only the accent and transparent codes replace the background; any other value keeps
            // the default button background.
            buttonBackgroundColor == context.resources.getInteger(R.integer.appThemeButtonColor) -> setBackgroundColor(
                context,
                TextStyles.accentColor
            )
            buttonBackgroundColor == context.resources.getInteger(R.integer.appColorTransparent) -> setBackgroundColor(context, Color.TRANSPARENT)
        }
    }
}
