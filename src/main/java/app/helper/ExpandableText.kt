/*
 * Collapses long text in a TextView to a shortened form ending in "..." and a clickable expand
 * label, and on click shows the full text with a clickable collapse label. Collapsing works by
 * character count, where maxLines is the character limit, or by rendered lines, where the cut
 * point is measured from the TextView layout in a posted call. setCollapsedText is the entry
 * point, and appendMoreLink and appendLessLink switch between the two states. Each state installs
 * LinkMovementMethod so the spans receive clicks, and instances are created only through
 * ExpandableTextBuilder.
 */
package app.helper

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ExpandableText(
    private val maxLines: Int,
    private val collapseMode: Int,
    private val expandText: String,
    private val collapseText: String,
    private val moreColor: Int,
    private val lessColor: Int,
    private val underline: Boolean,
    private val animateChanges: Boolean
) {

    /**
     * Setters return the builder for chaining, and any value not set keeps the default declared
     * below.
     */
    class ExpandableTextBuilder {
        private var maxLines = 25
        private var collapseMode = COLLAPSE_BY_CHAR_COUNT
        private var expandText = " more"
        private var collapseText = " less"
        private var moreColor = Color.parseColor("#ff00ff")
        private var lessColor = Color.parseColor("#ff00ff")
        private var underline = false
        private var animateChanges = false

        fun build(): ExpandableText = ExpandableText(this)

        fun setMoreColor(moreColor: Int): ExpandableTextBuilder = apply { this.moreColor = moreColor }
        fun setLessColor(lessColor: Int): ExpandableTextBuilder = apply { this.lessColor = lessColor }
        fun setAnimateChanges(animateChanges: Boolean): ExpandableTextBuilder = apply { this.animateChanges = animateChanges }

        fun getMaxLines(): Int = maxLines
        fun getCollapseMode(): Int = collapseMode
        fun getExpandText(): String = expandText
        fun getCollapseText(): String = collapseText
        fun getMoreColor(): Int = moreColor
        fun getLessColor(): Int = lessColor
        fun isUnderline(): Boolean = underline
        fun isAnimateChanges(): Boolean = animateChanges
    }

    /**
     * Shows the whole text with collapseText appended and removes the line cap so every line is
     * visible; clicking the span runs setCollapsedText again with the original text.
     */
    private fun appendLessLink(textView: TextView, text: CharSequence) {
        textView.maxLines = Int.MAX_VALUE

        val ss = SpannableString.valueOf(SpannableStringBuilder(text).append(collapseText))

        val lessSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Posting defers collapsing until the current click has been handled, on the
                // looper of the thread that received the click.
                Handler(Looper.myLooper()!!).post { setCollapsedText(textView, text) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
                ds.color = lessColor
            }
        }

        // The span covers only the appended collapseText, so clicks on the body text do nothing.
        ss.setSpan(lessSpan, ss.length - collapseText.length, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Works out how many leading characters to keep: maxLines itself in character mode, or a count
     * measured from the rendered layout in line mode.
     */
    private fun appendMoreLink(textView: TextView, text: CharSequence) {
        var visibleLength = maxLines
        if (collapseMode == COLLAPSE_BY_LINES) {
            // textView.layout exists only after layout, which is why this runs from a posted call.
            // Text that fits is shown without a link.
            if (textView.layout.lineCount <= maxLines) {
                textView.text = text
                return
            } else {
                val params = textView.layoutParams as ViewGroup.MarginLayoutParams
                val s = text.toString()
                    .substring(textView.layout.getLineStart(0), textView.layout.getLineEnd(maxLines - 1))
                // Example: with expandText " more" (5 characters) and a right margin of 0, if the
                // first maxLines lines hold 120 characters, visibleLength = 120 - (4 + 5 + 0) =
                // 111.
                visibleLength = s.length - (4 + expandText.length + params.rightMargin / 6)
            }
        }

        // Example in character mode with default settings: a 40-character text keeps its first 25
        // characters, followed by "..." and " more".
        val ss = SpannableString.valueOf(
            SpannableStringBuilder(text.subSequence(0, visibleLength))
                .append("...")
                .append(expandText)
        )

        val moreSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                appendLessLink(textView, text)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
                ds.color = moreColor
            }
        }

        ss.setSpan(moreSpan, ss.length - expandText.length, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (animateChanges) {
            val transition = LayoutTransition()
            // CHANGING animates the parent's size change when the text is swapped; this replaces
            // any layoutTransition the parent already had.
            transition.enableTransitionType(LayoutTransition.CHANGING)
            (textView.parent as ViewGroup).layoutTransition = transition
        }

        textView.text = ss
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * In character mode, text within the limit is shown whole with no link; in line mode the full
     * text is set first so the TextView can lay it out before it is measured.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setCollapsedText(textView: TextView, text: CharSequence) {
        if (collapseMode == COLLAPSE_BY_CHAR_COUNT) {
            // Long string: collapse if length > maxLines, else display full.
            if (text.length <= maxLines) {
                textView.text = text
                return
            }
        } else {
            textView.setLines(maxLines)
            textView.text = text
        }

        // The posted call runs after the next layout pass, when textView.layout is available for
        // counting lines.
        textView.post { appendMoreLink(textView, text) }
    }

    companion object {
        const val COLLAPSE_BY_CHAR_COUNT = 2
        const val COLLAPSE_BY_LINES = 1
    }

    /**
     * Copies each builder value into the primary constructor; ExpandableTextBuilder.build is the
     * only caller.
     */
    private constructor(builder: ExpandableTextBuilder) : this(
        maxLines = builder.getMaxLines(),
        collapseMode = builder.getCollapseMode(),
        expandText = builder.getExpandText(),
        collapseText = builder.getCollapseText(),
        moreColor = builder.getMoreColor(),
        lessColor = builder.getLessColor(),
        underline = builder.isUnderline(),
        animateChanges = builder.isAnimateChanges()
    )
}
