/*
 * Collects a text entry in a bottom sheet, checks it with AppHelper.validatePassword when OK is
 * tapped, and passes it to onInputSubmitted when it is accepted. The close button dismisses the
 * sheet. A submitted entry leaves the sheet open for the subclass to close.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.InputDialogBinding
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class InputDialog(context: Context, private val message: String, private val btnOk: String) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = InputDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            closedLayout.closedButton.setOnClickListener { onCancelClick(it) }

            messageText.text = message
            okButton.text = btnOk
            okButton.setOnClickListener { onOkClick(this, it) }
        }

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onOkClick(binding : InputDialogBinding, v: View) {
        val validator = AppHelper.validatePassword(
            context,
            binding.inputEdit.text.toString()
        )

        // Validation can only block non-empty text. An empty field is submitted as an empty string
        // whatever the validator says. A non-empty value that fails shows validator.errorMsg and
        // moves focus to the field.
        if (!binding.inputEdit.text.isNullOrEmpty() && !validator.isValid) {
            binding.inputLayout.error = validator.errorMsg
            binding.inputLayout.requestFocus()
        } else {
            onInputSubmitted(binding.inputEdit.text.toString())
        }
    }

    abstract fun onInputSubmitted(input: String)
}
