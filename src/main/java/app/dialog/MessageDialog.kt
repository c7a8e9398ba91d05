/*
 * Shows a fixed message in a bottom sheet with both of its layout's buttons hidden and cancelling
 * turned off. The user has no way to close it, so only a caller invoking dismiss removes it.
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

class MessageDialog(context: Context, private val message: String) :
    BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActionDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.messageText.text = message
        binding.closedLayout.closedButton.visibility = View.GONE
        binding.okButton.visibility = View.GONE

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        setCancelable(false)
    }
}
