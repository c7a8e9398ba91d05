/*
 * Styles an AppCompatTextView at inflation from two integer codes in the CustomTexView styleable.
 * One code picks the text color and the other picks a background fill. Both codes are read and the
 * typed array is recycled before anything is applied. The text color is set first; the background
 * is then built by recoloring the shape_custom_button drawable.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.elluminatiinc.eservices.R
import app.helper.TextStyles

@SuppressLint("CustomViewStyleable")
class CustomTextView(context: Context, attributes: AttributeSet) :
    AppCompatTextView(context, attributes) {

    init {
        applyTextStyle(context, attributes)
    }

    private fun applyTextStyle(context: Context, attributeSet: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTexView)

        // Attribute index 1 holds the text color type, index 0 the background type
        val textColorType = typedArray.getInteger(
            1,
            -1
        )
        // A missing attribute reads as -1 here, just as it does for the text color code at index
        // 1.
        val buttonType = typedArray.getInteger(
            0,
            -1
        )
        typedArray.recycle()

        // There is no else branch, so an absent or unmatched code keeps whatever text color the
        // XML or the theme already gave.
        when (textColorType) {
            context.resources.getInteger(R.integer.appTextColorDark) -> setTextColor(TextStyles.blackColor)
            context.resources.getInteger(R.integer.appTextColorLight) -> setTextColor(TextStyles.whiteColor)
            context.resources.getInteger(R.integer.appTextColorHint) -> setTextColor(TextStyles.grayColor)
            context.resources.getInteger(R.integer.appTextColorDelete) -> setTextColor(TextStyles.errorColor)
            context.resources.getInteger(R.integer.appThemeColor) -> setTextColor(TextStyles.primaryColor)
            context.resources.getInteger(R.integer.appColorTransparent) -> setTextColor(Color.TRANSPARENT)
            context.resources.getInteger(R.integer.appThemeButtonColor) -> setTextColor(TextStyles.accentColor)
            context.resources.getInteger(R.integer.appThemeButtonTextColor) -> setTextColor(TextStyles.backgroundColor)
        }

        // The text color integer resources are reused as background codes. Only the button,
        // transparent and theme codes replace the background; any other code keeps the inflated
        // one.
        when (buttonType) {
            context.resources.getInteger(R.integer.appThemeButtonColor) -> applyBackgroundColor(
                context,
                TextStyles.accentColor
            )

            context.resources.getInteger(R.integer.appColorTransparent) -> applyBackgroundColor(
                context,
                Color.TRANSPARENT
            )

            context.resources.getInteger(R.integer.appThemeColor) -> applyBackgroundColor(
                context,
                TextStyles.primaryColor
            )
        }
    }

    /**
     * Loads the button shape, sets its fill to the given color and installs it as this view's
     * background. The cast needs shape_custom_button to inflate as a GradientDrawable; otherwise
     * it throws a ClassCastException.
     */
    private fun applyBackgroundColor(context: Context, color: Int) {
        val shapeDrawable =
            AppCompatResources.getDrawable(context, R.drawable.shape_custom_button) as GradientDrawable

        shapeDrawable.setColor(color)
        background = shapeDrawable
    }
}
