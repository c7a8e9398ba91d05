/*
 * Draws a horizontal row of tappable hour slots labelled 1hr, 2hr and so on, and reports taps to a
 * TagClickListener. buildSlots builds the row, but only after the first global layout pass has set
 * laidOut, and again whenever setSlotCount is called after that. Each slot is chained to the one
 * before it through its view id. Its selected state lives in the Boolean tag of its inner
 * LinearLayout, which updateSlotState flips and resetSelection clears.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elluminatiinc.eservices.R
import androidx.appcompat.content.res.AppCompatResources
import app.helper.TextStyles
import listener.TagClickListener

class CustomSlotView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private lateinit var inflater: LayoutInflater
    /**
     * Set once by the first global layout pass; until then buildSlots returns at once, so a slot
     * count given earlier is only drawn at that pass.
     */
    private var laidOut = false
    private var slotCount = 0
    /**
     * When false, a tap clears every slot before toggling the tapped one, so at most one slot
     * stays selected.
     */
    var selectMultiple = true
    private val tagImages = ArrayList<Int>()
    private var slotMargin = 0
    private lateinit var viewTreeObs: ViewTreeObserver

    /**
     * Must be assigned before the first tap, since every slot's click handler calls it.
     */
    lateinit var onTagClickListener: TagClickListener

    init {
        init(context)
    }

    /**
     * Clears every slot; with fewer than two children it does nothing. Each child is expected to
     * be an inflated slot whose first child is the LinearLayout holding the state.
     */
    private fun resetSelection() {
        if (childCount > 1) {
            for (i in 0 until childCount) {
                val v = getChildAt(i) as LinearLayout
                val llT = v.getChildAt(0) as LinearLayout
                updateSlotState(llT, true)
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun buildSlots() {
        if (!laidOut) return
        removeAllViews()

        // Uses the full screen width, not this view's width; for example, a 1080 px screen with 4
        // slots gives slotWidth 270.
        val screenWidth = context.resources.displayMetrics.widthPixels
        val slotWidth = screenWidth / slotCount
        // Ids start at 1 so the layout rules below can refer to the first slot as 1 and to the
        // previous slot as id - 1.
        var id = 1
        for (i in 0 until slotCount) {

            val v = inflater.inflate(R.layout.item_solt, null)
            v.id = id

            val llT = v.findViewById(R.id.llTagContain) as LinearLayout
            val tv = v.findViewById(R.id.tvTag) as TextView
            tv.setTextColor(TextStyles.grayColor)
            tv.text = "${i + 1}hr"
            tv.tag = false

            if (tagImages.isNotEmpty() && tagImages[i] != 0) {
                tv.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.dimen_padding_10dp)
                val drawable = AppCompatResources.getDrawable(context, tagImages[id - 1])?.apply {
                    setTint(TextStyles.grayColor)
                }
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
            }
            val lp = tv.layoutParams as LinearLayout.LayoutParams
            // every slot except the last one gets a fixed width
            if (slotCount <= 12 && slotCount - 1 != i) {
                // With 4 slots on 1080 px, slots 0 to 2 get 270 px and the last one wraps its
                // content; above 12 slots every slot wraps its content.
                lp.width = slotWidth
            }
            tv.layoutParams = lp

            // The tag is null until the slot is first toggled, so anything other than a Boolean
            // counts as not selected.
            llT.setOnClickListener { view ->
                val isSelected = when (val lView = view.tag) {
                    is Boolean -> lView
                    else -> false
                }
                if (selectMultiple) {
                    updateSlotState(view as LinearLayout, isSelected)
                } else {
                    // In single mode a tap on the selected slot clears it here and then clears it
                    // again below, so that tap leaves nothing selected.
                    resetSelection()
                    updateSlotState(view as LinearLayout, isSelected)
                }
                // The first argument is the state before the tap, so true means the slot at index
                // i was just cleared.
                onTagClickListener.onTagClick(isSelected, i)
            }
            // align with the top of the first slot and place after the previous one
            val params =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Every slot, the first included, aligns its top with the view whose id is 1.
            params.addRule(RelativeLayout.ALIGN_TOP, 1)
            if (id != 1) {
                // Slot n sits at the end edge of slot n - 1, which builds the row in layout
                // direction.
                params.addRule(RelativeLayout.END_OF, id - 1)
                params.leftMargin = slotMargin
            }
            id++

            addView(v, params)
        }
    }

    private fun init(context: Context) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewTreeObs = viewTreeObserver
        // Fires on every layout pass while attached; the laidOut check lets only the first pass
        // build the slots.
        viewTreeObs.addOnGlobalLayoutListener {
            if (!laidOut) {
                laidOut = true
                buildSlots()
            }
        }
    }

    // A selected slot is cleared, an unselected one gets selected.
    private fun updateSlotState(llT: LinearLayout, isSelected: Boolean) {
        // Expects the slot's icon as child 0 and its label as child 1.
        if (llT.childCount > 0) {
            val ivImage = llT.getChildAt(0) as ImageView
            val tvTag = llT.getChildAt(1) as TextView
            if (isSelected) {
                llT.tag = false
                tvTag.setTextColor(TextStyles.grayColor)
                ivImage.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_hour_slot_12dp)
                )
            } else {
                llT.tag = true
                tvTag.setTextColor(TextStyles.accentColor)
                ivImage.setImageDrawable(
                    AppCompatResources.getDrawable(context, R.drawable.ic_hour_slot_selected_12dp)
                )
            }
        }
    }

    fun setSlotCount(slotCount: Int) {
        // 0 and counts above 24 fall back to 4, while any other value is kept; for example, 6
        // stays 6 and 30 becomes 4.
        this.slotCount = if (slotCount == 0 || slotCount > 24) {
            4
        } else slotCount

        // Has no effect before the first layout pass, which then builds with the stored count.
        buildSlots()
    }

    /**
     * Sums the fixed widths of all slots but the last, using integer division; for example, 1080
     * px and 7 slots give 154 * 6 = 924. slotCount must be non-zero here.
     */
    fun getTotalWidth(): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        val slotWidth = screenWidth / slotCount
        return slotWidth * (slotCount - 1)
    }
}
