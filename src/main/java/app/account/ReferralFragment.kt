/*
 * Displays the stored user's referral code and lets it be shared through a system chooser or
 * copied to the clipboard. onViewCreated fills the text view and attaches the two button
 * listeners. Both actions then read the code back from that text view rather than from SaveData,
 * so they send exactly what is shown.
 */
package app.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ReferralFragmentBinding
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.selmevik.model.singletone.SaveData

class ReferralFragment : BaseMainFragment() {
    private var _binding: ReferralFragmentBinding? = null
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity.setTitleFromResource(R.string.text_referral)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReferralFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved user or no code, the TextView is given null, which it shows as empty, so
        // share and copy then work with an empty string.
        binding.referralText.text = SaveData.user?.referralCode
        binding.shareReferralButton.setOnClickListener { shareReferralCode(it) }
        binding.copyReferralButton.setOnClickListener { copyReferralCode(it) }
    }
    private fun shareReferralCode(view: View) {
        val intentShareCode = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // The shared text is the msg_use_referral_code message, formatted with the app name,
            // with the displayed code appended directly and no separator added here.
            putExtra(
                Intent.EXTRA_TEXT,
                mainActivity.resources.getString(
                    R.string.msg_use_referral_code,
                    mainActivity.resources.getString(R.string.app_name)
                ) + binding.referralText.text
            )
        }

        // Wrapping the intent in a chooser shows the app picker every time, titled by
        // msg_share_referral, instead of going straight to a default sharing app.
        startActivity(
            Intent.createChooser(
                intentShareCode,
                mainActivity.resources.getString(R.string.msg_share_referral)
            )
        )
    }
    private fun copyReferralCode(view: View) {
        val clipboard = mainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label only describes the clip; its content is the displayed code as plain text.
        val clip = ClipData.newPlainText("simple text", binding.referralText.text.toString())
        clipboard.setPrimaryClip(clip)
        // The confirmation is shown only after setPrimaryClip has returned.
        AppHelper.showMessage(coordinatorLayout,mainActivity.resources.getString(R.string.text_copy_to_clipboard))
    }
}
