/*
 * Shows the admin-configured contact email and phone, plus two tappable HTML links to the terms
 * and privacy pages under ApiConfig.baseUrl. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated fills every view once.
 */
package app.account

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elluminatiinc.eservices.R
import app.binding.FragmentContactUsBinding
import app.helper.ApiConfig
import com.selmevik.model.singletone.AdminSetting

class ContactUsFragment : BaseMainFragment() {
    /**
     * Non-null accessor for the binding; the !! throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentContactUsBinding? = null

    private var termsLink:String = ""
    private var privacyLink:String = ""

    /**
     * On API 24 and above this uses the mode-taking overload, and on older releases the
     * single-argument form. Either way the anchor tag becomes a Spanned with a URL span.
     */
    private fun toSpanned(html: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(html)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainActivity.setTitleFromResource(R.string.text_contact)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContactUsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When settingDetail is null, the safe call passes null and the TextView shows empty text.
        binding.tvContactUsEmail.text = AdminSetting.settingDetail?.contactUsEmail
        binding.tvContactUsPhone.text = AdminSetting.settingDetail?.contactUsPhone

        // The page name is appended straight after baseUrl with no slash added, so the href is
        // correct only if baseUrl already ends in one.
        termsLink = "<a href=\"" + ApiConfig.baseUrl + "terms.html\">" +
                resources.getString(R.string.text_terms_condition) + "</a>"

        binding.tvTermsAndCondition.text = toSpanned(termsLink)
        // Without LinkMovementMethod the link span is drawn but taps on it do nothing; the privacy
        // link below needs the same setting.
        binding.tvTermsAndCondition.movementMethod = (LinkMovementMethod.getInstance())

        privacyLink = "<a href=\"" + ApiConfig.baseUrl + "privacy.html\">" +
                resources.getString(R.string.text_privacy_policy) + "</a>"

        binding.tvPrivacyPolicy.text = toSpanned(privacyLink)
        binding.tvPrivacyPolicy.movementMethod = (LinkMovementMethod.getInstance())

    }
}
