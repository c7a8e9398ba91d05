/*
 * Offers two choices in a bottom sheet, mapping taps on ivCamera to onFirstAction and taps on
 * ivGallery to onSecondAction for a subclass to implement. The close button dismisses the sheet.
 * The two actions leave it open, and the sheet can still be cancelled by a back press or an
 * outside tap.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ChoosePhotoDialogBinding
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class OptionsDialog(context: Context) : BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ChoosePhotoDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        with(binding) {
            dialogClosedLayout.closedButton.setOnClickListener { onCloseClick(it) }
            ivCamera.setOnClickListener { onFirstButtonClick(it) }
            ivGallery.setOnClickListener { onSecondButtonClick(it) }
        }

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun onCloseClick(v: View) {
        dismiss()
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
