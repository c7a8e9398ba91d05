/*
 * Lays out a horizontal row of text tags, optionally with start icons, and reports selection
 * changes to a TagClickListener. setTags or setTagsWithImages store the texts and icons; buildTags
 * then inflates one item per tag, chains the items by view id and applies a default selection.
 * Building waits for the first global layout pass, which sets inflated and builds whatever was
 * stored by then. Each tag's selected state is the Boolean in its TextView's tag, which
 * setTagSelected flips and deselectAll clears; selectMultiple, deselect and singleItem decide what
 * a tap does.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elluminatiinc.eservices.R
import androidx.appcompat.content.res.AppCompatResources
import app.helper.AppHelper
import app.helper.TextStyles
import listener.TagClickListener
import app.resources.StyleableIds

class CustomTagView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private lateinit var inflater: LayoutInflater
    private var inflated = false

    private var tagSpacing = 0

    /**
     * Defaults are in dp and are converted to pixels in init when the matching attribute is
     * absent.
     */
    private val defaultTagSpacing = 5f

    private var marginLeft = 0
    private val defaultMarginLeft = 8f
    private var marginTop = 0
    private val defaultMarginTop = 5f
    private var marginRight = 0
    private val defaultMarginRight = 8f
    private var marginBottom = 0
    private val defaultMarginBottom = 5f

    /**
     * With defaultSelectPosition at its default of -1, no tag is preselected even when this is
     * true.
     */
    var defaultSelect = true
    var defaultSelectPosition = -1
    var selectMultiple = true

    private lateinit var viewTreeObs: ViewTreeObserver

    /**
     * Must be set before any tap or default selection, since both call it.
     */
    private lateinit var onTagClickListener: TagClickListener

    fun setOnTagClickListener(listener: TagClickListener) {
        onTagClickListener = listener
    }

    /**
     * Kept parallel to tagImages: icon i belongs to text i, and an icon value of 0 means none.
     */
    private val tagTexts: ArrayList<String> = ArrayList()
    private val tagImages: ArrayList<Int> = ArrayList()

    /**
     * Only read in single-select mode, where a tap always selects the tapped tag without clearing
     * the others.
     */
    var singleItem = false
    /**
     * Only read in single-select mode, where a tap on a selected tag clears every tag and reports
     * (false, -1).
     */
    var deselect = false

    init {
        init(context, attrs, 0)
    }

    /**
     * The color argument only applies to the filled background; the hollow one always gets a 2 px
     * gray stroke on a transparent fill.
     */
    private fun createBackground(color: Int, isHollow: Boolean): GradientDrawable {
        return if (isHollow) {
            (AppCompatResources.getDrawable(context, R.drawable.shape_tag_background_stroke) as GradientDrawable).apply {
                setStroke(2, TextStyles.grayColor)
                setColor(Color.TRANSPARENT)
            }
        } else {
            (AppCompatResources.getDrawable(context, R.drawable.shape_tag_background_fill) as GradientDrawable).apply {
                setColor(color)
            }
        }
    }

    /**
     * Toggles the tag at position from its current state. That state is false right after
     * buildTags, so the tag ends up selected and the listener receives true. A negative position
     * or an empty row skips all of this.
     */
    private fun applyDefaultSelect(position: Int) {
        if (childCount > 0 && position >= 0 && defaultSelect) {
            val v = getChildAt(position) as LinearLayout
            val tag = v.getChildAt(0) as TextView
            if (selectMultiple) {
                setTagSelected(tag, tag.tag as Boolean)
            } else {
                deselectAll()
                setTagSelected(tag, tag.tag as Boolean)
            }
            onTagClickListener.onTagClick(tag.tag as Boolean, position)
        }
    }

    @SuppressLint("InflateParams")
    private fun buildTags() {
        if (!inflated) return
        removeAllViews()

        // Ids start at 1 so the layout rules can name the first tag as 1 and the previous one as
        // id - 1; position is the 0-based index sent to the listener.
        var id = 1
        for (tagText in tagTexts) {
            val position = id - 1
            val v = inflater.inflate(R.layout.item_tag, null)

            v.id = id
            val tvTag = v.findViewById(R.id.tvTag) as TextView
            tvTag.setTextColor(TextStyles.grayColor)
            tvTag.background = createBackground(0, true)
            tvTag.text = tagText
            // Every tag starts unselected; setTagSelected and the click handler read this Boolean
            // back.
            tvTag.tag = false
            if (tagImages.isNotEmpty() && tagImages[id - 1] != 0) {
                tvTag.compoundDrawablePadding =
                    resources.getDimensionPixelOffset(R.dimen.dimen_padding_5dp)
                val drawable = AppCompatResources.getDrawable(context, tagImages[id - 1])?.apply {
                    setTint(TextStyles.grayColor)
                }
                tvTag.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
            }
            val lp = tvTag.layoutParams as LinearLayout.LayoutParams
            // These margins surround the tag inside its own item; the gap between items is
            // tagSpacing, added below.
            lp.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            tvTag.layoutParams = lp

            tvTag.setOnClickListener { view ->
                if (selectMultiple) {
                    // In multi-select mode a tap toggles only this tag and reports its new state.
                    setTagSelected(view as TextView, view.tag as Boolean)
                    onTagClickListener.onTagClick(view.tag as Boolean, position)
                } else {
                    if (deselect && view.tag as Boolean) {
                        deselectAll()
                        onTagClickListener.onTagClick(false, -1)
                        return@setOnClickListener
                    }
                    if (singleItem) {
                        // Passing false always selects, so a tap on an already selected tag keeps
                        // it selected and reports true.
                        setTagSelected(view as TextView, false)
                        onTagClickListener.onTagClick(view.tag as Boolean, position)
                    } else {
                        // Clearing all tags sets this tag's Boolean to false, so the next call
                        // always selects it. In this mode every tap ends with the tapped tag alone
                        // selected and reports true.
                        deselectAll()
                        setTagSelected(view as TextView, view.tag as Boolean)
                        onTagClickListener.onTagClick(view.tag as Boolean, position)
                    }
                }
            }
            // align with the top of the first tag and place after the previous one
            val params =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Every tag aligns its top with the tag whose id is 1, and each later tag sits at the
            // end edge of the previous one, spaced by tagSpacing.
            params.addRule(RelativeLayout.ALIGN_TOP, 1)
            if (id != 1) {
                params.addRule(RelativeLayout.END_OF, id - 1)
                params.leftMargin = tagSpacing
            }
            id++

            addView(v, params)
        }
        // Runs after all tags are added, since it looks the child up by index.
        applyDefaultSelect(defaultSelectPosition)
    }

    private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewTreeObs = viewTreeObserver
        // Fires on each layout pass; the inflated flag lets only the first pass build the tags.
        viewTreeObs.addOnGlobalLayoutListener {
            if (!inflated) {
                inflated = true
                buildTags()
            }
        }

        // Attribute indices are 0 for spacing, 1 bottom, 2 left, 3 right and 4 top. getDimension
        // returns pixels and toInt drops any fraction, so 13.125 px becomes 13.
        val ta =
            context.obtainStyledAttributes(attrs, StyleableIds.CustomTagView, defStyleAttr, defStyleAttr)
        tagSpacing = ta.getDimension(
            0,
            AppHelper.dpToPx(context, defaultTagSpacing)
        ).toInt()

        marginLeft = ta.getDimension(
            2,
            AppHelper.dpToPx(context, defaultMarginLeft)
        ).toInt()

        marginRight = ta.getDimension(
            3,
            AppHelper.dpToPx(context, defaultMarginRight)
        ).toInt()

        marginTop = ta.getDimension(
            4,
            AppHelper.dpToPx(context, defaultMarginTop)
        ).toInt()

        marginBottom = ta.getDimension(
            1,
            AppHelper.dpToPx(context, defaultMarginBottom)
        ).toInt()
        ta.recycle()
    }

    // A selected tag is cleared, an unselected one gets highlighted.
    private fun setTagSelected(view: TextView, isSelected: Boolean) {
        // isSelected is the tag's current state. The start compound drawable, if present, is
        // tinted to match the new text color.
        if (isSelected) {
            view.tag = false
            view.background = createBackground(0, true)
            view.setTextColor(TextStyles.grayColor)
            val iDrawable: Drawable? = view.compoundDrawablesRelative[0]
            if (iDrawable != null) {
                iDrawable.setTint(TextStyles.grayColor)
            }
        } else {
            view.tag = true
            view.background = createBackground(TextStyles.accentColor, false)
            view.setTextColor(TextStyles.whiteColor)
            val iDrawable: Drawable? = view.compoundDrawablesRelative[0]
            if (iDrawable != null) {
                iDrawable.setTint(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.colorWhite,
                        null
                    )
                )
            }
        }
    }

    /**
     * Passing true always clears, so every tag ends unselected whatever its state. Each child must
     * be an item whose first child is the tag TextView.
     */
    fun deselectAll() {
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val v = getChildAt(i) as LinearLayout
                val tag = v.getChildAt(0) as TextView
                setTagSelected(tag, true)
            }
        }
    }

    /**
     * Once laid out, an empty list leaves the row with no tags.
     */
    fun setTags(tags: List<String>) {
        tagTexts.clear()
        // Plain tags carry no icons, so icons of earlier tags go too.
        tagImages.clear()
        if (tags.isEmpty()) {
            buildTags()
        }
        for (tag in tags) {
            tagTexts.add(tag)
        }
        buildTags()
    }

    /**
     * Each pair gives the tag text and a drawable resource id for its start icon, where 0 means no
     * icon.
     */
    fun setTagsWithImages(tags: List<Pair<String, Int>>) {
        tagTexts.clear()
        tagImages.clear()
        if (tags.isEmpty()) {
            buildTags()
        }
        for (tag in tags) {
            tagTexts.add(tag.first)
            tagImages.add(tag.second)
        }
        buildTags()
    }
}
