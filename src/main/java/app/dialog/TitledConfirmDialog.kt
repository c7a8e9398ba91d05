/*
 * Shows a plain Dialog rather than a bottom sheet, filled with a title, a message and
 * caller-supplied labels for a positive and a negative button. The buttons forward to
 * onPositiveAction and onNegativeAction. Neither button dismisses the dialog here, though a back
 * press can still cancel it, so a subclass closes it from its actions.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.UpdateAppDialogBinding
import com.elluminatiinc.eservices.R

abstract class TitledConfirmDialog(context: Context, private val title: String, private val message: String, private val btnPositive: String, private val btnNegative : String) :
    Dialog(context, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = UpdateAppDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            tvDialogTitle.text = title
            tvDialogMessage.text = message
            btnDialogPositive.text = btnPositive
            btnDialogNegative.text = btnNegative

            btnDialogPositive.setOnClickListener { onPositiveButtonClick(it) }
            btnDialogNegative.setOnClickListener { onNegativeButtonClick(it) }
        }

        // Widens the window to the full width of its parent once the content is set.
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun onPositiveButtonClick(v: View) {
        onPositiveAction()
    }

    private fun onNegativeButtonClick(v: View) {
        onNegativeAction()
    }

    abstract fun onPositiveAction()
    abstract fun onNegativeAction()
}
