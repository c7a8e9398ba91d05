/*
 * Sets a TabLayout's tab text to gray normally and black when selected, once at construction.
 */
package com.selmevik.component.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import app.helper.TextStyles

class CustomTab(context: Context, attrs: AttributeSet) : TabLayout(context, attrs) {

    init {
        applyTabColors()
    }

    private fun applyTabColors() {
        val tabColors = createColorStateList(
            TextStyles.grayColor,
            TextStyles.blackColor
        )
        setTabTextColors(tabColors)
    }

    private fun createColorStateList(normal: Int, selected: Int): ColorStateList {
        // The empty spec matches every state, so it must stay last or the selected color would
        // never be used.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(selected, normal)
        return ColorStateList(states, colors)
    }
}
