/*
 * Runs the sign-in screen, where a phone number with a password or a one-time code, or a social
 * account id, becomes a JSON login request. The reply either opens the main screen or returns
 * RESULT_OK to a caller. onCreate clears the stored session, loads the country list, wires the
 * buttons and tries to set the country from the last known location, falling back to the first
 * listed country. A successful code request switches the layout to code mode through
 * updateLoginMode and starts a ResendTimer that keeps resendRunning true until it finishes or is
 * cancelled. Every network subscription goes into disposableManager, which onDestroy clears along
 * with the timer and the location helper.
 */
package com.selmevik.ui.activity

import ui.adapter.CountryAdapter
import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import app.api.DateFormatter
import api.LocalDataStore
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.component.view.CustomOTPView
import com.selmevik.model.datamodal.Country
import com.selmevik.model.datamodal.User
import com.selmevik.model.responsemodel.OTPResponse
import com.selmevik.model.responsemodel.UserResponse
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.validations.Validator
import app.core.LocationGeocoder
import app.core.LocationHelper
import app.core.PreferenceStore
import app.core.SocialSignInHelper
import app.binding.ActivitySignInBinding
import app.binding.CountryDialogBinding
import app.dialog.ListPickerDialog
import app.dialog.ServerSettingsDialog
import app.helper.AppHelper
import app.helper.ApiConfig
import app.helper.TextStyles
import callback.GeocodeResult
import app.callback.LocationConsumer
import callback.SocialLoginResult
import listener.GestureTapListener
import org.json.JSONObject
import java.lang.ref.WeakReference
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SignInActivity : BaseActivity() {
    /**
     * Built lazily on first use, after the activity exists; each login and code subscription is
     * added here so onDestroy can clear them together.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: ActivitySignInBinding

    /**
     * Filled once in onCreate; index 0 serves as the fallback country when no location or
     * geocoding result is available.
     */
    private lateinit var countryArrayList: ArrayList<Country>
    /**
     * Changed only through setCountry; the request bodies read the code from tvCountryCode, not
     * from this field.
     */
    private var selectedCountry: Country? = null

    private lateinit var locationHelper: LocationHelper
    private lateinit var socialLoginHelper: SocialSignInHelper

    /**
     * True from startResendTimer until the timer finishes or cancelResendTimer runs; while true a
     * second timer cannot start and the resend link ignores taps.
     */
    private var resendRunning = false

    /**
     * Assigned only in startResendTimer, right after resendRunning becomes true; cancelResendTimer
     * touches it only while that flag is true, so it is never read before assignment.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * The suppression covers the touch listener on tvSingInTag, which reacts to a gesture without
     * a matching performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any stored session is cleared on entry, so reaching this screen signs the user out
        // before a new sign-in.
        preferenceHelper.clearSession()
        countryArrayList = LocalDataStore.getCountries(this)

        locationHelper = LocationHelper(WeakReference(this))

        setupClickListeners()
        setupSocialLogin()

        // Starts in password mode; this call also applies the admin switches that hide the
        // password field, the code button and the social buttons.
        updateLoginMode(false)

        // Country detection runs from this callback once location settings pass, from a granted
        // permission result, or from REQUEST_CHECK_SETTINGS in onActivityResult.
        locationHelper.checkLocationSettingsWithActivity(this) { detectCountry() }

        binding.tvLanguage.text =
            AppHelper.getLanguageName(this@SignInActivity, preferenceHelper.language)

        // With "is_from" true the skip link is hidden, and onBackPressed then goes back normally
        // instead of closing the whole task.
        if (intent.getBooleanExtra("is_from", false))
            binding.tvSkipSignIn.visibility = View.GONE


        // A tap gesture on the sign-in heading opens the server settings dialog;
        // GestureTapListener decides what counts as the gesture.
        binding.tvSingInTag.setOnTouchListener(object : GestureTapListener() {
            override fun onGestureTap() {
                showServerSettingsDialog()
            }
        })
    }

    override fun onDestroy() {
        // The timer is cancelled first so no later tick writes into the views of a destroyed
        // activity.
        cancelResendTimer()
        disposableManager.clear()
        locationHelper.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 with the first permission granted triggers detection; a denial
        // leaves the country code as it was.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                detectCountry()
        }
    }

    /**
     * A null country also clears the shown code; the requests read tvCountryCode, so this text is
     * what the server receives.
     */
    private fun setCountry(country: Country?) {
        selectedCountry = country
        binding.tvCountryCode.text = country?.countryPhoneCode
    }

    /**
     * Last location goes to LocationGeocoder, whose address LocationCountryCallback matches
     * against the list by ISO2 code; a null location falls straight back to the first country.
     */
    private fun detectCountry() {
        locationHelper.getLastLocationWithCallback(
            this,
            object : LocationConsumer {
                override fun onLocationReceived(location: Location?) {
                    if (location != null) {
                        LocationGeocoder(this@SignInActivity)
                            .requestAddress(
                                location.latitude,
                                location.longitude,
                                LocationCountryCallback(this@SignInActivity)
                            )
                    } else {
                        setCountry(countryArrayList[0])
                    }
                }
            }
        )
    }

    protected fun setupClickListeners() {
        binding.apply {
            // Password sign-in passes an empty social id, which signIn treats like null and so
            // fills the phone and password fields.
            btnSignIn.setOnClickListener {
                if (isInputValid())
                    signIn(false, "")
            }
            // A first request from this button sends is_resend false; the resend link sends true.
            btnOtpSent.setOnClickListener {
                requestOtp(false)
            }
            btnOTPVerify.setOnClickListener {
                verifyOtpAndSignIn()
            }
            btnSignUpNow.setOnClickListener {
                // callingActivity is set only when this screen was started for a result, so
                // sign-up is then also started for a result.
                if (callingActivity == null) {
                    startActivity(
                        Intent(this@SignInActivity, SignUpActivity::class.java),
                        ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                    )
                } else {
                    // For a result, so a sign-up here can hand RESULT_OK on to this screen's caller.
                    startActivityForResult(
                        Intent(this@SignInActivity, SignUpActivity::class.java).apply {
                            putExtra("is_from", true)
                        }, 7,
                        ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                    )
                }
            }
            // Opens the main screen without signing in; this activity is not finished.
            tvSkipSignIn.setOnClickListener {
                startActivity(
                    Intent(this@SignInActivity, MainActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                )
            }
            btnForgotPassword.setOnClickListener {
                startActivity(
                    Intent(this@SignInActivity, ForgotPasswordActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                )
            }
            btnBackToPassword.setOnClickListener {
                updateLoginMode(false)
            }
            // On the keyboard's done action, sign-in runs only for valid input; returning false
            // otherwise leaves the event unconsumed.
            etPassword.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (isInputValid()) {
                        AppHelper.hideKeyboard(this@SignInActivity)
                        signIn(false, "")
                        return@setOnEditorActionListener true
                    }
                }
                false
            }
            // The code length comes from admin settings and is null when those settings are
            // absent; CustomOTPView decides what null means.
            binding.otpView.setOtpLength(AdminSetting.settingDetail?.otpLength)
            // Done on the code keyboard hides it and submits; an empty code is rejected in
            // verifyOtpAndSignIn.
            binding.otpView.setOnEditorActionDoneListener(CustomOTPView.OTPEditorActionDone { _: TextView?, action: Int, _: KeyEvent? ->
                if (action == EditorInfo.IME_ACTION_DONE) {
                    AppHelper.hideKeyboard(this@SignInActivity)
                    verifyOtpAndSignIn()
                    return@OTPEditorActionDone true
                } else
                    return@OTPEditorActionDone false
            })

            tvCountryCode.setOnClickListener { showCountryPicker() }
            tvLanguage.setOnClickListener {
                object : ListPickerDialog(this@SignInActivity) {
                    override fun onItemPicked(languageName: String, languageCode: String) {
                        // Only a different language is stored, after which finishAffinity closes
                        // this task's activities and a fresh SignInActivity starts; the dialog is
                        // dismissed either way.
                        if (!TextUtils.equals(this@SignInActivity.preferenceHelper.language, languageCode)) {
                            this@SignInActivity.preferenceHelper.setLanguage(languageCode)
                            this@SignInActivity.finishAffinity()
                            this@SignInActivity.startActivity(
                                Intent(this@SignInActivity, SignInActivity::class.java),
                                ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                            )
                        }
                        dismiss()
                    }
                }.show()
            }
            // While the countdown runs, the link only shows the wait.
            tvResendCode.setOnClickListener { if (!resendRunning) requestOtp(true) }
        }
    }

    private fun showCountryPicker() {
        // Bottom sheet over the full country list; a pick sets the country and closes the sheet.
        val dialog: BottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialog)
        val dialogBinding: CountryDialogBinding =
            CountryDialogBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        dialogBinding.rcvCountry.layoutManager = LinearLayoutManager(this)
        val countryAdapter: CountryAdapter = CountryAdapter(countryArrayList)
        // Each item emitted by the adapter's selection subject sets the country and dismisses the
        // dialog.
        countryAdapter.selectionSubject.subscribe({ item ->
            setCountry(
                item
            )
            dialog.dismiss()
        })
        dialogBinding.rcvCountry.adapter = countryAdapter

        // Every text change in the search box is passed to the adapter's filter.
        dialogBinding.etCountrySearch.addTextChangedListener(CountryFilterWatcher(countryAdapter))

        dialogBinding.dialogClosedLayout.closedButton.setOnClickListener { view: View? -> dialog.dismiss() }
        // The window may be null before showing, so the width is set only when attributes are
        // available.
        val attributes: WindowManager.LayoutParams? = dialog.getWindow()?.getAttributes()
        if (attributes != null) {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog.show()
    }


    /**
     * Checks the phone length first, then the password, and reports validity as an empty message.
     * Example: a valid phone with a rejected password while isUserCanLoginUsingPassword is false
     * yields "", so the input counts as valid. Missing admin settings turn both phone length
     * limits into 0.
     */
    private fun isInputValid(): Boolean {
        val passwordValidator: Validator =
            AppHelper.validatePassword(this, binding.etPassword.text.toString())
        val isPhoneLengthValid: Boolean = AppHelper.isPhoneLengthValid(
            binding.etMobileNumber.text.toString(),
            AdminSetting.settingDetail?.minimumPhoneNumberLength ?: 0,
            AdminSetting.settingDetail?.maximumPhoneNumberLength ?: 0
        )

        // Only the first failing check sets its error and takes focus.
        val message = if (!isPhoneLengthValid) {
            getString(R.string.error_valid_phone_number).also {
                binding.etMobileNumber.error = it
                binding.etMobileNumber.requestFocus()
            }
        } else if (!passwordValidator.isValid) {
            if (AdminSetting.settingDetail?.isUserCanLoginUsingPassword == true) {
                passwordValidator.errorMsg.also {
                    binding.tilPassword.error = it
                    binding.tilPassword.requestFocus()
                    binding.etMobileNumber.error = null
                }
            } else {
                ""
            }
        } else {
            // Both checks passed, so stale errors from earlier attempts are cleared.
            binding.etMobileNumber.error = null
            binding.tilPassword.error = null
            ""
        }
        return message.isEmpty()
    }

    /**
     * Device fields always go in; a non-empty social id sends social_id with an empty password and
     * no phone, otherwise the phone and country code go in with the password. In code login the
     * entered code is sent under the "password" key.
     */
    private fun signIn(isLoginWithOtp: Boolean, socialId: String?) {
        val data: JSONObject = JSONObject().put("device_id", AppHelper.getDeviceId(this))
            .put("is_login_with_otp", isLoginWithOtp)
            .put("device_token", preferenceHelper.deviceToken)
            .put("device_type", 1)

        // isNullOrEmpty lets the "" passed by the password and code paths count as no social id.
        if (socialId.isNullOrEmpty()) {
            if (isLoginWithOtp) {
                data.put(
                    "country_phone_code",
                    binding.tvCountryCode.text.toString().trim()
                )
                    .put("phone", binding.etMobileNumber.text.toString().trim())
                    .put("password", binding.otpView.getOtp())
            } else {
                data.put(
                    "country_phone_code",
                    binding.tvCountryCode.text.toString().trim()
                )
                    .put("phone", binding.etMobileNumber.text.toString().trim())
                    .put("password", binding.etPassword.text.toString())
            }
        } else {
            data.put("password", "").put("social_id", socialId)
        }

        // The progress shown here is hidden in both onSignInResponse and onSignInError.
        AppHelper.showProgress(this@SignInActivity)
        // The call runs on the io scheduler and results arrive on the main thread, so both
        // handlers may touch views.
        val disposable = ApiClient.getInstance(this)
            .apiService.login(ApiClient.toJsonBody(data))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onSignInResponse(
                        response
                    )
                },
                { throwable -> onSignInError(throwable) }
            )
        disposableManager.add(disposable)
    }

    private fun onSignInResponse(userResponse: UserResponse) {
        AppHelper.hideProgress()
        // success must be exactly true; null or false shows the server's message and code instead.
        if (userResponse.success == true) {
            LocalDataStore.saveUser(
                this@SignInActivity,
                userResponse.user
            )
            // A normal start stops the countdown and opens the main screen without finishing this
            // activity; a start for a result reports RESULT_OK and closes, leaving the timer to
            // onDestroy.
            if (callingActivity == null) {
                cancelResendTimer()
                startActivity(
                    Intent(this@SignInActivity, MainActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                )
            } else {
                setResult(RESULT_OK)
                finish()
            }
        } else {
            AppHelper.showErrorMessage(
                binding.contain,
                userResponse.message,
                userResponse.code
            )
        }
    }

    private fun onSignInError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.contain, throwable)
    }

    private fun setupSocialLogin() {
        // The helper keeps the Google button; its result returns through request code 35 in
        // onActivityResult.
        socialLoginHelper = SocialSignInHelper(this@SignInActivity, binding.contain).apply {
            setupGoogleButton(binding.btnGoogleLogin)
        }
        // A Facebook result signs in with the account's id as the social id.
        socialLoginHelper.loginWithFacebook(binding.btnFbLogin, object : SocialLoginResult {
            override fun onResult(user: User) {
                signIn(false, user.id)
            }
        })
        AppHelper.styleButton(binding.btnGoogleLogin, getString(R.string.text_sign_in))
    }

    /**
     * Applies the same phone length check as isInputValid but no password check, then adds app, OS
     * and device details to the request body.
     */
    private fun requestOtp(isResend: Boolean) {
        val validPhoneNumber: Boolean = AppHelper.isPhoneLengthValid(
            binding.etMobileNumber.text.toString(),
            AdminSetting.settingDetail?.minimumPhoneNumberLength ?: 0,
            AdminSetting.settingDetail?.maximumPhoneNumberLength ?: 0
        )
        if (validPhoneNumber) {
            binding.etMobileNumber.error = null

            val data: JSONObject = JSONObject()
                .put("device_id", AppHelper.getDeviceId(this@SignInActivity))
                .put("device_token", preferenceHelper.deviceToken)
                .put("device_type", 1)
                .put("app_version", AppHelper.getAppVersion(this@SignInActivity))
                .put("os_version", Build.VERSION.RELEASE)
                .put("company_name", Build.MANUFACTURER)
                .put("device_name", Build.MODEL)
                .put("phone", binding.etMobileNumber.text.toString().trim())
                .put("country_phone_code", binding.tvCountryCode.text.toString().trim())
                .put("is_resend", isResend)

            AppHelper.showProgress(this)
            val disposable = ApiClient.getInstance(this)
                .apiService.getOtp(ApiClient.toJsonBody(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> onOtpResponse(response) },
                    { throwable -> onOtpError(throwable) }
                )
            disposableManager.add(disposable)
        } else {
            binding.etMobileNumber.error = getString(R.string.error_valid_phone_number)
            binding.etMobileNumber.requestFocus()
        }
    }

    private fun onOtpResponse(otpResponse: OTPResponse) {
        AppHelper.hideProgress()
        // Success starts the countdown from AdminSetting.otpResendTime seconds and switches to
        // code mode. Tapping the send button again while the countdown runs reaches this branch
        // too, but startResendTimer ignores it.
        if (otpResponse.success == true) {
            startResendTimer(AdminSetting.otpResendTime)
            updateLoginMode(true)
        } else {
            AppHelper.showErrorMessage(
                binding.contain,
                otpResponse.message,
                otpResponse.code
            )
        }
    }

    private fun onOtpError(throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(binding.contain, throwable)
    }

    private fun showServerSettingsDialog() {
        // Opens the server settings dialog; only onServerChanged is overridden, so other dialog
        // actions leave this screen as it is.
        object : ServerSettingsDialog(this) {
            override fun onServerChanged() {
                // The picked base and image URLs are stored, and the app restarts from the
                // splash screen in a fresh task.
                PreferenceStore.get(this@SignInActivity).setBaseUrl(ApiConfig.baseUrl)
                PreferenceStore.get(this@SignInActivity).setImageUrl(ApiConfig.imageBaseUrl)
                this@SignInActivity.finishAffinity()
                this@SignInActivity.startActivity(
                    Intent(this@SignInActivity, SplashActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(this@SignInActivity).toBundle()
                )
            }
        }.show()
    }

    private fun verifyOtpAndSignIn() {
        // Only emptiness is checked here; the code's length and value are left to the server.
        if (binding.otpView.getOtp().isNotEmpty()) {
            signIn(true, "")
        } else {
            AppHelper.showMessage(
                binding.contain,
                resources.getString(R.string.error_enter_valid_otp)
            )

        }
    }

    /**
     * Example: 60 seconds gives a 60000 ms countdown ticking every 1000 ms. A value of 0 or less
     * starts nothing and leaves the resend link enabled, and a running timer is never replaced.
     */
    private fun startResendTimer(seconds: Int) {
        if (!resendRunning && seconds > 0) {
            resendRunning = true
            countDownTimer = ResendTimer(seconds * 1000L, 1000L, this).start()
        }
    }

    /**
     * Guarded by the flag, so calling it with no timer running, as updateLoginMode(false) does in
     * onCreate, is harmless.
     */
    private fun cancelResendTimer() {
        if (resendRunning) {
            resendRunning = false
            countDownTimer.cancel()
        }
    }

    /**
     * Code mode hides the password and social groups with INVISIBLE, so they keep their layout
     * space. The block after the if applies the admin switches in both modes.
     */
    private fun updateLoginMode(isOtp: Boolean) {
        if (isOtp) {
            binding.groupSignInWithOTP.visibility = View.VISIBLE
            binding.groupSignInWithPassword.visibility = View.INVISIBLE
            binding.groupSocialLogin.visibility = View.INVISIBLE

            binding.btnOtpSent.text = resources.getString(R.string.text_otp_sent)
            binding.btnOtpSent.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorSuccess,
                    null
                )
            )

            binding.btnBackToPassword.visibility = View.VISIBLE
        } else {
            binding.groupSignInWithOTP.visibility = View.INVISIBLE
            binding.groupSignInWithPassword.visibility = View.VISIBLE
            // Social login appears only when isUserCanUseSocial is exactly true; null settings
            // hide it.
            binding.groupSocialLogin.visibility =
                if (AdminSetting.settingDetail?.isUserCanUseSocial == true)
                    View.VISIBLE
                else View.INVISIBLE

            binding.btnGoogleLogin.visibility =
                if (AdminSetting.settingDetail?.isUserCanUseSocial == true && "gms" == "gms")
                    View.VISIBLE
                else
                    View.GONE

            binding.btnOtpSent.text = resources.getString(R.string.text_sent_otp)
            binding.btnOtpSent.setTextColor(TextStyles.accentColor)

            binding.btnBackToPassword.visibility = View.INVISIBLE

            // Leaving code mode stops the countdown so the next code request can start a fresh
            // one.
            cancelResendTimer()
        }
        // These switches apply in both modes and override any visibility set above.
        binding.etPassword.visibility =
            if (AdminSetting.settingDetail?.isUserCanLoginUsingPassword == true)
                View.VISIBLE
            else View.GONE
        binding.btnOtpSent.visibility =
            if (AdminSetting.settingDetail?.isUserCanLoginUsingVerificationCode == true) View.VISIBLE
            else View.GONE
        // With password login off, the sign-in button is disabled and drawn at half opacity in
        // both modes.
        binding.btnSignIn.isEnabled =
            AdminSetting.settingDetail?.isUserCanLoginUsingPassword == true
        binding.btnSignIn.alpha = if (binding.btnSignIn.isEnabled) 1f else .5f
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location-settings request, 7 and 35 route to country detection, the sign-up result and
        // the Google result.
        when (requestCode) {
            LocationHelper.REQUEST_CHECK_SETTINGS -> detectCountry()
            // A sign-up opened for a result: this screen's caller gets the same result.
            7 -> if (resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                finish()
            }
            // The Google result is handed to the helper, and a returned user signs in with its id
            // as the social id.
            35 -> socialLoginHelper.handleGoogleResult(data, object : SocialLoginResult {
                override fun onResult(user: User) {
                    signIn(false, user.id)
                }
            })
        }

        // Every result, including those handled above, also reaches the Facebook callback manager
        // after the when.
        socialLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // An invisible password layout marks code mode, so back returns to password mode instead
        // of leaving.
        if (binding.tilPassword.visibility == View.INVISIBLE) {
            updateLoginMode(false)
        } else if (intent.getBooleanExtra("is_from", false)) {
            super.onBackPressed()
        } else {
            // Without "is_from", back closes every activity in this task rather than returning to
            // an earlier screen.
            finishAffinity()
        }
    }

    /**
     * Writes the countdown into the activity's resend link and clears the activity's resendRunning
     * flag when it ends.
     */
    private class ResendTimer(
        millisInFuture: Long,
        private val millisPerTick: Long,
        private val activity: SignInActivity
    ) : CountDownTimer(millisInFuture, millisPerTick) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates: 59400 ms left gives 59 seconds, which
            // DateFormatter.formatTime turns into the shown text.
            val sec: Long = millisUntilFinished / millisPerTick
            activity.binding.tvResendCode.text =
                TextStyles.toHtml(
                    TextStyles.buildColoredPair(
                        TextStyles.primaryColor,
                        TextStyles.primaryColor,
                        activity.getString(R.string.text_resend_code_in) + " ",
                        DateFormatter.formatTime(sec)
                    )
                )
        }

        override fun onFinish() {
            // Clearing the flag lets the resend link accept taps again, and it regains its plain
            // label.
            if (activity.resendRunning) {
                activity.resendRunning = false
                activity.binding.tvResendCode.text =
                    activity.getString(R.string.text_resend_code)
            }
        }
    }

    private class CountryFilterWatcher(private val adapter: CountryAdapter) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The adapter's filter receives the whole current text on every change, not just the
            // inserted part.
            adapter.filter.filter(s)
        }

        override fun afterTextChanged(s: Editable) {
        }
    }

    private class LocationCountryCallback(private val activity: SignInActivity) :
        GeocodeResult {
        override fun onAddress(address: Address?) {
            // The loop has no break, so when several entries share an ISO2 code the last one wins;
            // a null address matches only an entry whose ISO2 code is also null, and no match
            // leaves the country unchanged.
            for (item: Country in activity.countryArrayList) {
                if (TextUtils.equals(
                        address?.countryCode,
                        item.countryCodeISO2
                    )
                ) {
                    activity.setCountry(item)
                }
            }
        }

        override fun onError(e: Throwable) {
            // A geocoding failure falls back to the first country and still shows the error.
            activity.setCountry(activity.countryArrayList[0])
            AppHelper.showThrowableError(activity.binding.contain, e)
        }
    }
}
