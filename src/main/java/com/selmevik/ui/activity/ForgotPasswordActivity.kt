/*
 * Collects either an email address or a phone number with a country code, checks it, and posts a
 * forgot-password request. On success it stores the returned user id and opens OTP verification.
 * The submit button and the keyboard Done action both run validateInput and then
 * requestPasswordReset. The country field opens a bottom sheet whose adapter reports picks through
 * a subject. Request and selection subscriptions share one disposable manager, which onDestroy
 * clears.
 */
package com.selmevik.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiClient
import api.LocalDataStore
import app.binding.ActivityForgotPasswordBinding
import app.binding.CountryDialogBinding
import app.helper.AppHelper
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.model.datamodal.Country
import com.selmevik.model.datamodal.User
import com.selmevik.model.responsemodel.ForgetPasswordResponse
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.model.singletone.SaveData
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import ui.adapter.CountryAdapter

class ForgotPasswordActivity : BaseActivity(), TextView.OnEditorActionListener {


    /**
     * Holds the password-reset subscription and each country dialog's selection subscription until
     * onDestroy clears them, so no callback reaches the activity after it is destroyed.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: ActivityForgotPasswordBinding
    /**
     * Set in onCreate and force-unwrapped in setupListeners and showCountriesDialog, so it must be
     * loaded before either runs.
     */
    private var countries: ArrayList<Country>? = null
    /**
     * Only setCountry writes this, and the request never reads it. The code that is sent comes
     * from countryCodeView's text.
     */
    private var selectedCountry: Country? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar.toolbar, 0)
        setToolbarElevation(0)
        // Must come before setupListeners, which presets the first country from this list.
        countries = LocalDataStore.getCountries(this)

        setupListeners()
    }


    /**
     * Only the field that matches the checked radio goes into the body. send_otp_to_phone repeats
     * that choice so the server knows which one to use.
     */
    private fun requestPasswordReset() {
        val params = JSONObject()
                .put("device_id", AppHelper.getDeviceId(this))
                .put("is_resend", false)
                .put("send_otp_to_phone", binding.mobileRadio.isChecked)

        if (binding.mobileRadio.isChecked) {
            params.put("phone", binding.mobileEdit.text.toString().trim())
            params.put("country_phone_code", binding.countryCodeView.text)
        } else {
            params.put("email", binding.emailEdit.text.toString().trim())
        }

        // The keyboard is hidden before the call, so it does not cover any error message shown
        // afterwards.
        AppHelper.hideKeyboard(this)
        // The work runs on the io scheduler and results come back on the main thread, so both
        // handlers can touch views.
        disposableManager.add(
                ApiClient.getInstance(this).apiService.forgotPassword(ApiClient.jsonBody(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onPasswordResetResponse(this, it)
                        }) { throwable -> onPasswordResetError(this, throwable) }
        )


    }

    /**
     * A false or null success shows the server message and code, and the screen stays put.
     */
    private fun onPasswordResetResponse(context: ForgotPasswordActivity, response: ForgetPasswordResponse) {
        AppHelper.hideProgress()
        if (response.success != true) {
            AppHelper.showErrorMessage(context.binding.contentLayout, response.message, response.code)
            return

        }
        val intent = Intent(context, OTPVerifyActivity::class.java)
        intent.putExtra("request_code", 2)
        // The phone extras are sent even when email was chosen (the code as the request sent it),
        // and the email extra is always sent. The send_otp_to_phone extra tells the next screen
        // which one counts.
        intent.putExtra("country_phone_code", context.binding.countryCodeView.text.toString())
        // The phone extra takes the second part of splitPhone, not the raw trimmed text that the
        // request body used.
        intent.putExtra("phone", AppHelper.splitPhone(context.binding.mobileEdit).second)

        intent.putExtra("email", context.binding.emailEdit.text.toString())
        intent.putExtra("send_otp_to_phone", context.binding.mobileRadio.isChecked)
        // Replaces the shared user with a new User built from the response id, for the OTP screen
        // to read.
        SaveData.user = User(id = response.id)
        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context).toBundle())
    }

    /**
     * Any throwable from the request, such as a network failure, is shown in the content layout.
     */
    private fun onPasswordResetError(context: ForgotPasswordActivity, throwable: Throwable) {
        AppHelper.hideProgress()
        AppHelper.showThrowableError(context.binding.contentLayout, throwable)
    }

    /**
     * Each input path goes through validateInput before a request is sent. The country field only
     * opens the picker.
     */
    protected fun setupListeners() {
        binding.nextButton.setOnClickListener { onSubmitClick(this, it) }
        binding.countryCodeView.setOnClickListener { onCountryFieldClick(this, it) }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId -> onContactTypeChanged(this, group, checkedId) }
        binding.mobileEdit.setOnEditorActionListener(this)
        binding.emailEdit.setOnEditorActionListener(this)
        // An empty list leaves the code field as the layout set it. A null list throws here.
        if (!countries!!.isEmpty())
            setCountry(countries!![0])
    }

    /**
     * A null country clears the code field.
     */
    private fun setCountry(country: Country?) {
        selectedCountry = country
        binding.countryCodeView.setText(country?.countryPhoneCode)
    }

    private fun onSubmitClick(context: ForgotPasswordActivity, v: View) {
        if (context.binding.validateInput())
            context.requestPasswordReset()
    }

    private fun onCountryFieldClick(context: ForgotPasswordActivity, v: View) {
        context.showCountriesDialog()
    }

    /**
     * Both branches clear both fields and both errors, so switching never carries stale text or an
     * old error across. Only the visibility differs. Any id other than rbEmail shows the phone
     * layout.
     */
    private fun onContactTypeChanged(context: ForgotPasswordActivity, group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rbEmail) {
            context.binding.emailLayout.visibility = View.VISIBLE
            context.binding.phoneLayout.visibility = View.GONE
            context.binding.emailEdit.text?.clear()
            context.binding.emailLayout.error = null
            context.binding.mobileEdit.text?.clear()
            context.binding.mobileLayout.error = null
            return
        }
        context.binding.emailLayout.visibility = View.GONE
        context.binding.phoneLayout.visibility = View.VISIBLE
        context.binding.emailEdit.text?.clear()
        context.binding.emailLayout.error = null
        context.binding.mobileEdit.text?.clear()
        context.binding.mobileLayout.error = null

    }

    /**
     * Each opening builds a new adapter and adds a new subscription to the manager. These stay
     * there until onDestroy, even after the sheet is dismissed.
     */
    private fun showCountriesDialog() {
        val countriesDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialog)
        val dialogBinding = CountryDialogBinding.inflate(LayoutInflater.from(this))

        countriesDialog.setContentView(dialogBinding.getRoot())

        val rcvCountry = dialogBinding.rcvCountry
        rcvCountry.layoutManager = LinearLayoutManager(this)
        val adapter = CountryAdapter(countries!!)
        disposableManager
            .add(adapter.selectionSubject.subscribe { country -> onCountryPicked(this, countriesDialog, country) })

        rcvCountry.adapter = adapter
        dialogBinding.dialogClosedLayout.closedButton.setOnClickListener { v -> onDialogCloseClick(countriesDialog, v) }
        val layoutParams = countriesDialog.getWindow()?.getAttributes()
        if (layoutParams != null) {
            // The sheet spans the full window width.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        countriesDialog.show()
    }

    /**
     * A pick updates the code field and closes the sheet.
     */
    private fun onCountryPicked(context: ForgotPasswordActivity, countriesDialog: BottomSheetDialog, country: Country) {
        context.setCountry(country)
        countriesDialog.dismiss()
    }

    private fun onDialogCloseClick(countriesDialog: BottomSheetDialog, v: View) {
        countriesDialog.dismiss()
    }

    /**
     * The email is always run through the validator, but its result counts only when the email
     * radio is checked. On the email path the return value is true only if the validator's
     * errorMsg is empty.
     */
    private fun ActivityForgotPasswordBinding.validateInput(): Boolean {
        var errorMsg: CharSequence = ""
        val validator = AppHelper.validateEmail(this@ForgotPasswordActivity, emailEdit.text.toString())
        if (emailRadio.isChecked && !validator.isValid) {
            errorMsg = validator.errorMsg
            emailLayout.error = errorMsg
            emailLayout.requestFocus()
        } else {
            if (mobileRadio.isChecked) {
                // The allowed length comes from the admin settings. Either bound becomes 0 when
                // the settings are not loaded.
                if (!AppHelper.isPhoneLengthValid(mobileEdit.text.toString(), AdminSetting.settingDetail?.minimumPhoneNumberLength ?: 0, AdminSetting.settingDetail?.maximumPhoneNumberLength ?: 0)) {
                    errorMsg = getString(R.string.error_valid_phone_number)
                    mobileLayout.error = errorMsg
                    mobileLayout.requestFocus()
                    // Returns at once, before either error is cleared.
                    return errorMsg.length == 0
                }
            }
            // Reached when the checked field passed. Clearing both errors removes any message left
            // from an earlier attempt.
            emailLayout.error = null
            mobileLayout.error = null
            errorMsg = ""
        }



        return errorMsg.length == 0
    }

    /**
     * Disposes subscriptions before the base teardown.
     */
    override fun onDestroy() {
        disposableManager.clear()
        super.onDestroy()
    }

    /**
     * Done on either field submits if the input is valid and returns true to consume the event.
     * Any other action, a failed check, or another view returns false, so the keyboard's default
     * handling still runs.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (view?.id) {
            R.id.etFpMobileNumber -> {
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.validateInput())
                    requestPasswordReset()
                else
                    return false
            }
            R.id.etFpEmail -> {
                if (actionId == EditorInfo.IME_ACTION_DONE && binding.validateInput())
                    requestPasswordReset()
                else
                    return false
            }
            else -> return false
        }
        return true
    }
}
