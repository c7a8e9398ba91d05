/*
 * Shows a message in a bottom sheet with two buttons: the close button calls onFirstAction and the
 * OK button calls onSecondAction, both for a subclass to implement. Nothing in this class calls
 * dismiss, so each subclass action decides when the sheet closes.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ApproveDialogBinding
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class ConfirmDialog(context: Context, private val message: String, private val btnOk: String) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ApproveDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            btnDialogClosed.setOnClickListener { onFirstButtonClick(it) }

            tvDialogMessage.text = message
            btnDialogOk.text = btnOk
            btnDialogOk.setOnClickListener { onSecondButtonClick(it) }
        }

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // Back presses and outside taps no longer close the sheet, so the two actions are the only
        // way out.
        setCancelable(false)
    }


    private fun onFirstButtonClick(v: View) {
        onFirstAction()
    }

    private fun onSecondButtonClick(v: View) {
        onSecondAction()
    }

    abstract fun onFirstAction()
    abstract fun onSecondAction()
}
