/*
 * onCreate loads the country list and sets up the country picker, the sign-up button and the
 * social buttons. A tap on the button runs isInputValid and then signUp, which posts the register
 * request off the main thread and hands the answer to onSignUpResponse. socialId is the state
 * these steps share: onSocialAccount sets it from a Google or Facebook account. While it is set,
 * isInputValid skips the password rule and signUp sends an empty password along with the id.
 * Register subscriptions go into disposableManager, which onDestroy clears.
 */
package com.selmevik.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.LocalDataStore
import app.api.ApiClient
import app.binding.ActivitySignUpBinding
import app.binding.CountryDialogBinding
import app.core.SocialSignInHelper
import app.helper.AppHelper
import callback.SocialLoginResult
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.model.datamodal.Country
import com.selmevik.model.datamodal.User
import com.selmevik.model.responsemodel.UserResponse
import com.selmevik.model.singletone.AdminSetting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ui.adapter.CountryAdapter

/**
 * Creates an account with name, e-mail, phone, password and an optional referral code, or with a
 * Google/Facebook account instead of a password. On success the user is saved and the app goes on
 * as sign-in does: to the main screen, or back to sign-in with RESULT_OK when sign-in was itself
 * opened for a result ("is_from").
 */
class SignUpActivity : BaseActivity() {
    /**
     * Created on first use. signUp adds each register subscription to it and onDestroy clears
     * them, so the lazy value may first be built in onDestroy.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: ActivitySignUpBinding
    private lateinit var countryArrayList: ArrayList<Country>
    private lateinit var socialLoginHelper: SocialSignInHelper

    // The id of the social account picked with the Google/Facebook buttons; it replaces the
    // password.
    private var socialId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, R.string.text_sign_up)

        // The first country's phone code is the default; with no countries the code view keeps
        // whatever text it had.
        countryArrayList = LocalDataStore.getCountries(this)
        if (countryArrayList.isNotEmpty()) binding.tvCountryCode.text = countryArrayList[0].countryPhoneCode
        binding.tvCountryCode.setOnClickListener { showCountryPicker() }
        binding.btnSingUp.setOnClickListener {
            if (isInputValid()) signUp()
        }

        // A missing setting or a false flag hides the social buttons.
        binding.llSocialLogin.visibility =
            if (AdminSetting.settingDetail?.isUserCanUseSocial == true) View.VISIBLE else View.GONE
        // Facebook answers through this callback. The Google answer comes through onActivityResult
        // with its own callback, and both end in onSocialAccount.
        val socialResult = object : SocialLoginResult {
            override fun onResult(user: User) {
                onSocialAccount(user)
            }
        }
        socialLoginHelper = SocialSignInHelper(this, binding.coordinatorLayout).apply {
            setupGoogleButton(binding.btnGoogleLogin)
        }
        socialLoginHelper.loginWithFacebook(binding.btnFbLogin, socialResult)
        AppHelper.styleButton(binding.btnGoogleLogin, getString(R.string.text_sign_up))
    }

    override fun onDestroy() {
        disposableManager.clear()
        super.onDestroy()
    }

    /** Fills what the social account knows; the password is not needed for such an account. */
    private fun onSocialAccount(user: User) {
        socialId = user.id
        // Null parts are skipped and the result is trimmed: first name "Ann" with last name ""
        // gives "Ann ", which becomes "Ann".
        binding.etName.setText(listOfNotNull(user.firstName, user.lastName).joinToString(" ").trim())
        binding.etEmail.setText(user.email)
        // From here on the password field stays hidden for this screen; nothing shows it again.
        binding.tilPassword.visibility = View.GONE
    }

    private fun showCountryPicker() {
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialog)
        val dialogBinding = CountryDialogBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.rcvCountry.layoutManager = LinearLayoutManager(this)
        val countryAdapter = CountryAdapter(countryArrayList)
        // A pick writes the country's phone code into the code view, which signUp sends, and
        // closes the dialog.
        countryAdapter.selectionSubject.subscribe { item ->
            binding.tvCountryCode.text = item.countryPhoneCode
            dialog.dismiss()
        }
        dialogBinding.rcvCountry.adapter = countryAdapter
        dialogBinding.etCountrySearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Each change of the search text refilters the adapter's list.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    countryAdapter.filter.filter(s)
                }
                override fun afterTextChanged(s: Editable) {}
            })
        dialogBinding.dialogClosedLayout.closedButton.setOnClickListener { dialog.dismiss() }
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.show()
    }

    /** The rules of sign-in (phone length from the settings, password rule) plus name and e-mail. */
    private fun isInputValid(): Boolean {
        // Errors are cleared first. The else-if chain stops at the first failing field in the
        // order name, e-mail, phone, password, so at most one error shows.
        binding.tilName.error = null
        binding.tilEmail.error = null
        binding.etMobileNumber.error = null
        binding.tilPassword.error = null
        val emailValidator = AppHelper.validateEmail(this, binding.etEmail.text.toString())
        val passwordValidator = AppHelper.validatePassword(this, binding.etPassword.text.toString())
        if (binding.etName.text.toString().trim().isEmpty()) {
            binding.tilName.error = getString(R.string.error_valid_name)
            binding.tilName.requestFocus()
        } else if (!emailValidator.isValid) {
            binding.tilEmail.error = emailValidator.errorMsg
            binding.tilEmail.requestFocus()
        } else if (!AppHelper.isPhoneLengthValid(
                binding.etMobileNumber.text.toString().trim(),
                AdminSetting.settingDetail?.minimumPhoneNumberLength ?: 0,
                AdminSetting.settingDetail?.maximumPhoneNumberLength ?: 0
            )
        ) {
            binding.etMobileNumber.error = getString(R.string.error_valid_phone_number)
            binding.etMobileNumber.requestFocus()
        } else if (socialId.isNullOrEmpty() && !passwordValidator.isValid) {
            binding.tilPassword.error = passwordValidator.errorMsg
            binding.tilPassword.requestFocus()
        } else {
            return true
        }
        return false
    }

    private fun signUp() {
        // The whole trimmed name goes in first_name. With a social id, password is "" and
        // social_id holds the id. Otherwise password is the typed text, untrimmed, and social_id
        // is "".
        val data = JSONObject()
            .put("device_id", AppHelper.getDeviceId(this))
            .put("device_token", preferenceHelper.deviceToken)
            .put("device_type", 1)
            .put("app_version", AppHelper.getAppVersion(this))
            .put("os_version", Build.VERSION.RELEASE)
            .put("company_name", Build.MANUFACTURER)
            .put("device_name", Build.MODEL)
            .put("first_name", binding.etName.text.toString().trim())
            .put("email", binding.etEmail.text.toString().trim())
            .put("country_phone_code", binding.tvCountryCode.text.toString().trim())
            .put("phone", binding.etMobileNumber.text.toString().trim())
            .put("password", if (socialId.isNullOrEmpty()) binding.etPassword.text.toString() else "")
            .put("social_id", socialId ?: "")
            .put("referral_code", binding.etReferralCode.text.toString().trim())

        AppHelper.hideKeyboard(this)
        // The progress is hidden in onSignUpResponse and in the error branch, so each outcome ends
        // it.
        AppHelper.showProgress(this)
        // register runs on the io scheduler and its answer is observed on the main thread, where
        // views may be touched.
        val disposable = ApiClient.getInstance(this)
            .apiService.register(ApiClient.jsonBody(data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response -> onSignUpResponse(response) },
                { throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(binding.coordinatorLayout, throwable)
                }
            )
        disposableManager.add(disposable)
    }

    private fun onSignUpResponse(response: UserResponse) {
        AppHelper.hideProgress()
        if (response.success == true) {
            // The user is saved before either branch, so the screen reached next can read it.
            LocalDataStore.saveUser(this, response.user)
            // With is_from set, this screen returns RESULT_OK to its caller and finishes;
            // otherwise it starts MainActivity and stays on the back stack.
            if (intent.getBooleanExtra("is_from", false)) {
                setResult(RESULT_OK)
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
            }
        } else {
            // Any answer whose success is not true, null included, shows the server's message and
            // code.
            AppHelper.showErrorMessage(binding.coordinatorLayout, response.message, response.code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 35 is the Google sign-in request of SocialSignInHelper; Facebook gets every result.
        if (requestCode == 35) socialLoginHelper.handleGoogleResult(data, object : SocialLoginResult {
            override fun onResult(user: User) {
                onSocialAccount(user)
            }
        })
        socialLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
    }
}
