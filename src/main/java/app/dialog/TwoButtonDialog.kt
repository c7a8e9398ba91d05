/*
 * Shows a message in a bottom sheet with a close button wired to onFirstAction and a
 * caller-labelled OK button wired to onSecondAction. It uses the same layout as MessageDialog but
 * keeps both buttons visible and can be cancelled. Neither button dismisses the sheet here, so a
 * subclass closes it from its actions.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ActionDialogBinding
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class TwoButtonDialog(context: Context, private val message: String, private val btnOk: String) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActionDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            closedLayout.closedButton.setOnClickListener { onFirstButtonClick(it) }
            messageText.text = message
            okButton.text = btnOk
            okButton.setOnClickListener { onSecondButtonClick(it) }
        }

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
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
