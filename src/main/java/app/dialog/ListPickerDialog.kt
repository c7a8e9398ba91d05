/*
 * Lists entries from LanguageAdapter in a bottom sheet and hands each selection to onItemPicked.
 * Picking an item leaves the sheet open; only the close button dismisses it. The sheet can still
 * be cancelled by a back press or an outside tap.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogLanguageBinding
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.adapter.LanguageAdapter

abstract class ListPickerDialog(context: Context) : BottomSheetDialog(context, R.style.CustomBottomSheetDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogLanguageBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // setup header
        binding.dialogClosed.closedButton.setOnClickListener {
            dismiss()
        }

        // setup item list
        val languageAdapter = LanguageAdapter(context)
        languageAdapter.selections.subscribe {
            onItemClick(it)
        }

        binding.rcvLanguages.adapter = languageAdapter

        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

    }

    /**
     * Unpacks the pair in order, so a pair (name, code) from the adapter arrives as
     * onItemPicked(name, code).
     */
    private fun onItemClick(selection: Pair<String, String>) {
        onItemPicked(selection.first, selection.second)
    }

    abstract fun onItemPicked(languageName: String, languageCode: String)
}
