/*
 * Builds a row of single-digit input fields for a one-time code and reads them back as one string.
 * The constructor only reads spacing and margins from attributes. The fields are inflated on the
 * first global layout pass, and after that setOtpLength can change the count and rebuild them.
 * Each field's id and tag is its 1-based position. The RelativeLayout rules use it to chain the
 * fields end to end, and the text watcher uses it to move focus forward on entry and back on
 * clearing. getOtp joins the fields' text in child order, so before the first layout it returns an
 * empty string.
 */
package com.selmevik.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.helper.AppHelper
import app.resources.StyleableIds
import app.util.LogHelper
import com.elluminatiinc.eservices.R

class CustomOTPView(context: Context, attributeSet: AttributeSet) : RelativeLayout(context,
    attributeSet) {

    private lateinit var inflater: LayoutInflater
    private lateinit var viewTreeObs: ViewTreeObserver
    /**
     * These defaults are in dp and are passed through AppHelper.dpToPx only as fallbacks when an
     * attribute is absent; the Int fields hold the pixel values actually used.
     */
    private val defaultItemSpacing: Float = 5.toFloat()
    private var itemSpacing: Int = 0
    private val defaultMarginLeft: Float = 8.toFloat()
    private var marginLeft: Int = 0
    private val defaultMarginTop: Float = 5.toFloat()
    private var marginTop: Int = 0
    private val defaultMarginRight: Float = 8.toFloat()
    private var marginRight: Int = 0
    private val defaultMarginBottom: Float = 5.toFloat()
    private var marginBottom: Int = 0
    private var showMask: Boolean = false
    private var fillWidth: Boolean = false

    /**
     * Only setOtpLength changes this, and it accepts 4 to 8; the watcher below handles positions
     * up to 8.
     */
    private var otpLength: Int = 4
    /**
     * Until the first global layout sets this, rebuildViews returns at once, so a setOtpLength
     * call made earlier only stores the length and fillWidth.
     */
    private var viewsCreated: Boolean = false
    val tagList: Array<LogHelper> = Array<LogHelper>(2, { LogHelper })

    private var onEditorActionDoneListener: OTPEditorActionDone? = null

    /** The editor action listener of the last field; it must be set before the views are built. */
    fun interface OTPEditorActionDone : TextView.OnEditorActionListener

    /**
     * The listener is read only while the last field is built, so a new listener takes effect at
     * the next rebuild.
     */
    fun setOnEditorActionDoneListener(listener: OTPEditorActionDone?) {
        onEditorActionDoneListener = listener
    }

    init {
        initAttributes(context, attributeSet, 0)
    }

    @SuppressLint("InflateParams")
    private fun rebuildViews() {
        if (!viewsCreated) {
            return
        }
        // Old fields are dropped first so a new length replaces the row instead of appending to
        // it.
        this.removeAllViews()
        for (i in 0 until otpLength) {
            val view = this.inflater.inflate(R.layout.item_otp, null)
            // The 1-based id is also the tag the watcher switches on and the anchor the END_OF
            // rule of the next item refers to.
            view.id = i + 1
            val editText = view.findViewById<View>(R.id.etOtp) as EditText
            editText.tag = view.id
            if (this.showMask) {
                editText.hint = "*"
            }
            // The cast requires etOtp to sit directly inside a LinearLayout in item_otp.
            val layoutParams = editText.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(this.marginLeft, this.marginTop, this.marginRight,
                this.marginBottom)
            editText.layoutParams = layoutParams
            if (this.fillWidth) {
                // Share the screen width, minus spacing, margins and the parent's padding, between all fields
                var size =
                    context.resources.displayMetrics.widthPixels - (otpLength * itemSpacing) - (otpLength * this.marginRight) - (otpLength * marginLeft)
                // This is the OTP view's own parent; padding is taken off only for LinearLayout or
                // RelativeLayout parents, and any other parent keeps the full size.
                val parent = parent
                if (parent is LinearLayout) {
                    size = (size - parent.paddingStart) - parent.paddingEnd
                } else if (parent is RelativeLayout) {
                    size = (size - parent.paddingStart) - parent.paddingEnd
                }
                // Integer division drops the remainder, so the fields can end a few pixels short
                // of the full width.
                editText.layoutParams.width = size / otpLength
            } else {
                editText.layoutParams.width =
                    context.resources.getDimension(R.dimen.dimen_otp_size).toInt()
            }
            val itemParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            // Every item aligns its top with item 1, which keeps all fields on one row.
            itemParams.addRule(RelativeLayout.ALIGN_TOP, 1)
            if (i != 0) {
                // Spacing goes only between items, so nothing is added before the first field.
                itemParams.addRule(RelativeLayout.END_OF, view.id - 1)
                itemParams.leftMargin = this.itemSpacing
            }
            // The subject otpLength - 1 is matched against i, so only the last field gets the Done
            // action and the listener; all others get Next.
            when (otpLength - 1) {
                i -> {
                    editText.imeOptions = EditorInfo.IME_ACTION_DONE
                    editText.setOnEditorActionListener(onEditorActionDoneListener)
                }
                else -> {
                    editText.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
            }
            // Each field gets its own watcher bound to it, because the watcher reads the field's
            // tag.
            editText.addTextChangedListener(OtpTextWatcher(editText))
            addView(view, itemParams)
        }
    }

    private fun initAttributes(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int,
    ) {
        this.inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.viewTreeObs = viewTreeObserver
        // The listener is never removed and runs on every layout pass, but the flag limits the
        // build here to the first pass.
        this.viewTreeObs.addOnGlobalLayoutListener {
            if (!viewsCreated) {
                viewsCreated = true
                rebuildViews()
            }
        }
        // Index 0 is item spacing, 1 bottom, 2 left, 3 right and 4 top margin; init passes 0 for
        // the style arguments.
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, StyleableIds.customOtpView,
                defStyleAttr, defStyleAttr)
        this.itemSpacing =
            obtainStyledAttributes.getDimension(0,
                AppHelper.dpToPx(getContext(), this.defaultItemSpacing)).toInt()
        this.marginLeft =
            obtainStyledAttributes.getDimension(2,
                AppHelper.dpToPx(getContext(), this.defaultMarginLeft)).toInt()
        this.marginRight =
            obtainStyledAttributes.getDimension(3,
                AppHelper.dpToPx(getContext(), this.defaultMarginRight)).toInt()
        this.marginTop =
            obtainStyledAttributes.getDimension(4,
                AppHelper.dpToPx(getContext(), this.defaultMarginTop)).toInt()
        this.marginBottom =
            obtainStyledAttributes.getDimension(1,
                AppHelper.dpToPx(getContext(), this.defaultMarginBottom)).toInt()
        obtainStyledAttributes.recycle()
    }

    /**
     * The argument is a 1-based position converted to child index i - 1. Position 0 and positions
     * beyond childCount do nothing; for example, focusChild(5) on a 4-field row is ignored.
     */
    private fun focusChild(i: Int) {
        if (i - 1 <= childCount - 1 && i - 1 != -1) {
            ((this.getChildAt(i - 1) as LinearLayout).getChildAt(0) as EditText).requestFocus()
        }
    }

    fun setOtpLength(length: Int?) {
        // A null length means 4. Values outside 4..8 are ignored and the old length is kept, but
        // fillWidth is still recomputed from it; setOtpLength(10) on a 6-field row keeps 6 with
        // fillWidth true.
        val value: Int = length ?: 4
        if (value in 4..8) {
            this.otpLength = value
        }
        this.fillWidth = otpLength > 4
        this.rebuildViews()
    }

    fun getOtp(): String {
        // Children are added in position order, so child order is the digit order; empty fields
        // add nothing, and the result can be shorter than otpLength.
        var str = ""
        for (i in 0 until childCount) {
            val item = (getChildAt(i) as LinearLayout)
            val editText = (item.getChildAt(0) as EditText)
            str += editText.text
        }
        return str
    }

    private inner class OtpTextWatcher(private var editText: EditText) : TextWatcher {
        /**
         * Length 1 moves focus to the next position and length 0 to the previous one; other
         * lengths do nothing. Field 1 never moves back, and field 8 never moves forward.
         */
        override fun afterTextChanged(editable: Editable?) {
            val str = editable.toString().trim()
            if (editText.tag == 1) {
                if (str.length == 1) {
                    focusChild(2)
                }
            } else if (editText.tag == 2) {
                if (str.length == 1) {
                    focusChild(3)
                } else if (str.length == 0) {
                    focusChild(1)
                }
            } else if (editText.tag == 3) {
                if (str.length == 1) {
                    focusChild(4)
                } else if (str.length == 0) {
                    focusChild(2)
                }
            } else if (editText.tag == 4) {
                if (str.length == 1) {
                    focusChild(5)
                } else if (str.length == 0) {
                    focusChild(3)
                }
            } else if (editText.tag == 5) {
                if (str.length == 1) {
                    focusChild(6)
                } else if (str.length == 0) {
                    focusChild(4)
                }
            } else if (editText.tag == 6) {
                if (str.length == 1) {
                    focusChild(7)
                } else if (str.length == 0) {
                    focusChild(5)
                }
            } else if (editText.tag == 7) {
                if (str.length == 1) {
                    focusChild(8)
                } else if (str.length == 0) {
                    focusChild(6)
                }
            } else if (editText.tag == 8 && str.length == 0) {
                focusChild(7)
            }
        }

        /**
         * Both callbacks are left empty because only afterTextChanged drives the focus.
         */
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }
    }
}
