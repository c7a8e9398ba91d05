/*
 * An image button whose background can be chosen at inflation from index 0 of the CustomButtonView
 * styleable. The button color code fills the shape_custom_button drawable with
 * TextStyles.accentColor, and the transparent code fills it with transparent. Any other value
 * keeps the XML background.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageButton
import com.elluminatiinc.eservices.R
import app.helper.TextStyles

class CustomImageButton(context: Context, attrs: AttributeSet) : AppCompatImageButton(context, attrs) {
    private fun setBackgroundColor(context: Context, color: Int){
        val drawable = AppCompatResources.getDrawable(context, R.drawable.shape_custom_button) as GradientDrawable
        drawable.setColor(color)
        background = drawable
    }

    init {
        applyStyleAttributes(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyStyleAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomButtonView
        )
        // Unlike CustomButton, this defaults to 0 rather than -1, so an absent attribute takes a
        // branch if one of the two codes equals 0.
        val buttonBackgroundColor = ta.getInteger(0, 0)
        ta.recycle()
        when {
            buttonBackgroundColor == context.resources.getInteger(R.integer.appThemeButtonColor) -> setBackgroundColor(
                context,
                TextStyles.accentColor
            )
            buttonBackgroundColor == context.resources.getInteger(R.integer.appColorTransparent) -> setBackgroundColor(context, Color.TRANSPARENT)
        }
    }
}
