/*
 * Shows a message in a bottom sheet with three buttons, each forwarded to its own abstract action:
 * firstButton to onFirstAction, secondButton to onSecondAction, and the close button inside
 * thirdLayout to onThirdAction. Cancelling is off and nothing here calls dismiss, so every way out
 * depends on how a subclass implements the three actions.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ThreeOptionsBinding
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class ThreeOptionsDialog(context: Context, private val message: String) : BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ThreeOptionsBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            messageText.setText(message)
            firstButton.setOnClickListener { onFirstButtonClick(it) }
            secondButton.setOnClickListener { onSecondButtonClick(it) }
            // This close control does not dismiss by itself; it only triggers onThirdAction.
            thirdLayout.closedButton.setOnClickListener { onThirdButtonClick(it) }
        }

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        setCancelable(false)
    }

    private fun onFirstButtonClick(v: View) {
        onFirstAction()
    }

    private fun onSecondButtonClick(v: View) {
        onSecondAction()
    }

    private fun onThirdButtonClick(v: View) {
        onThirdAction()
    }

    abstract fun onFirstAction()
    abstract fun onSecondAction()
    abstract fun onThirdAction()
}
