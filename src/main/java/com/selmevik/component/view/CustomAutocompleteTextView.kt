/*
 * An autocomplete text field that sets its text color at inflation from an integer code and can
 * report taps on its trailing compound drawable. The constructor reads index 0 of the
 * CustomEditTexView styleable and compares it with integer resources to pick a TextStyles color.
 * setDrawableClickListener installs a DrawableTouchListener, which compares the raw touch X with
 * the view's edges and calls the listener on a hit.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import callback.DrawableClickListener
import com.elluminatiinc.eservices.R
import app.helper.TextStyles

class CustomAutocompleteTextView(context: Context, attrs: AttributeSet) :
    AppCompatAutoCompleteTextView(context, attrs) {
    class DrawableTouchListener(
        private var context: Context,
        private val view: CustomAutocompleteTextView,
        private val listener: DrawableClickListener
    ) :
        View.OnTouchListener {
        // Fires the listener when the touch lands on the end drawable (start drawable in RTL)
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // compoundDrawables is ordered left, top, right, bottom, so index 0 is the left
            // drawable used in RTL and index 2 is the right one; the hit zone is that drawable's
            // width measured in from the view edge.
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                if (event.rawX <= view.left + view.compoundDrawables[0].bounds.width()) {
                    listener.onDrawableClick()
                    return true
                }
            } else {
                // Example: with right = 500 and a 48 px wide drawable, any rawX of 452 or more
                // counts as a drawable tap.
                if (event.rawX >= view.right - view.compoundDrawables[2].bounds.width()) {
                    listener.onDrawableClick()
                    return true
                }
            }
            // Returning false leaves every other touch to the normal text-field handling, so
            // typing, focus and the dropdown still work.
            return false
        }
    }

    init {
        applyTextColorFromAttributes(context, attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun applyTextColorFromAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomEditTexView)
        // -1 is the fallback for an unset attribute; if it matches none of the resource codes, no
        // branch runs and the theme's text color stays.
        val textColor = ta.getInteger(0, -1)
        ta.recycle()
        // Branches are tried in order, so if two resources share a value, the first one listed
        // wins.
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

    /**
     * Replaces any touch listener already set on this view; the drawable hit test works only
     * through this listener.
     */
    fun setDrawableClickListener(context: Context, listener: DrawableClickListener) {
        this.setOnTouchListener(DrawableTouchListener(context, this, listener))
    }
}
