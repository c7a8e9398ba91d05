/*
 * Drives a one-time-code screen with two flows, chosen by the "request_code" extra. Value 1 asks
 * the server for a phone code when the screen opens and, after a successful check, returns
 * RESULT_OK to the caller. Any other value sends nothing on open, only starts the resend
 * countdown, and on success opens the password reset screen with the entered code. Each network
 * call builds a JSON body, runs on the io scheduler, reports on the main thread and adds its
 * disposable to a manager that onDestroy clears. The resendTimerActive flag is shared with the
 * nested ResendTimer and stops a second countdown from starting while one runs.
 */
package com.selmevik.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.EditorInfo
import app.api.ApiClient
import app.api.DateFormatter
import app.binding.ActivityOtpVerifyBinding
import app.helper.AppHelper
import app.helper.TextStyles
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elluminatiinc.eservices.R
import com.selmevik.model.singletone.AdminSetting
import org.json.JSONObject

class OTPVerifyActivity : BaseActivity() {
    /**
     * Built lazily on first use, which is either the first API call or the clear in onDestroy.
     */
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: ActivityOtpVerifyBinding

    /**
     * Assigned only in startResendTimer; stopResendTimer reads it only while resendTimerActive is
     * true, which guarantees it was initialized.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * True from the moment a countdown starts until it finishes or is stopped.
     */
    private var resendTimerActive: Boolean = false

    protected fun setupListeners() {
        binding.btnOTPVerify.setOnClickListener(View.OnClickListener { v: View? ->
            verifyOtp(binding.otpView.getOtp())
        })

        // Done on the keyboard runs the same check as the button; other actions return false so
        // default handling continues.
        binding.otpView.setOnEditorActionDoneListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppHelper.hideKeyboard(this)
                verifyOtp(binding.otpView.getOtp())
                return@setOnEditorActionDoneListener true
            }
            false
        }


        // Resends through the flow the screen was opened for. Clicks are not blocked during the
        // countdown: the request still goes out, but on success startResendTimer ignores it
        // because resendTimerActive is still true.
        binding.tvResendCode.setOnClickListener(View.OnClickListener { v: View? ->
            if (intent?.getIntExtra("request_code", 0) == 1) {
                requestOtp(true)
            } else {
                requestForgetPasswordOtp(true)
            }
        })
    }

    /**
     * Asks the server to send a reset code by phone or by email, then starts the countdown on
     * success or shows the server message on failure.
     */
    private fun requestForgetPasswordOtp(isResend: Boolean) {
        val jsonObject = JSONObject()
            .put("device_id", AppHelper.getDeviceId(this))
            .put("is_resend", isResend)

        // A missing extra defaults to true, so phone is the default channel.
        if (intent?.getBooleanExtra("send_otp_to_phone", true) == true) {
            jsonObject.put("phone", intent.getStringExtra("phone"))
                .put("country_phone_code", intent.getStringExtra("country_phone_code"))
                .put("send_otp_to_phone", true)
        } else {
            jsonObject.put("email", intent.getStringExtra("email"))
                .put("send_otp_to_phone", false)
        }

        AppHelper.showProgress(this)

        val disposable = ApiClient.getInstance(this).apiService
            .forgotPassword(ApiClient.jsonBody(jsonObject))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody ->
                    AppHelper.hideProgress()
                    if (responseBody.success == true) {
                        startResendTimer(AdminSetting.otpResendTime)
                    } else {
                        AppHelper.showErrorMessage(
                            binding.contentLayout, responseBody.message,
                            responseBody.code
                        )
                    }
                },
                { throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(
                        binding.contentLayout, throwable
                    )
                }
            )

        disposableManager.add(disposable)
    }

    /**
     * Requests a code for the phone number passed in, sending device and app details along with
     * the is_resend flag.
     */
    private fun requestOtp(isResend: Boolean) {
        val jsonObject = JSONObject()
            .put("device_id", AppHelper.getDeviceId(this))
            .put("device_token", preferenceHelper.deviceToken)
            .put("device_type", 1)
            .put("app_version", AppHelper.getAppVersion(this))
            .put("os_version", Build.VERSION.RELEASE)
            .put("company_name", Build.MANUFACTURER)
            .put("device_name", Build.MODEL)
            .put("phone", intent?.getStringExtra("phone"))
            .put(
                "country_phone_code",
                intent?.getStringExtra("country_phone_code")
            )
            .put("is_resend", isResend)


        AppHelper.showProgress(this)

        val disposable = ApiClient.getInstance(this).apiService
            .getOtp(ApiClient.jsonBody(jsonObject))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody ->
                    AppHelper.hideProgress()
                    if (responseBody.success == true) {
                        startResendTimer(AdminSetting.otpResendTime)
                    } else {
                        AppHelper.showErrorMessage(
                            binding.contentLayout, responseBody.message,
                            responseBody.code
                        )
                    }
                },
                { throwable ->
                    AppHelper.hideProgress()
                    AppHelper.showThrowableError(
                        binding.contentLayout, throwable
                    )
                }
            )

        disposableManager.add(disposable)
    }

    /**
     * Sets the heading for the flow; only the phone flow sends a request here.
     */
    private fun initView() {
        if (intent?.getIntExtra("request_code", 0) == 1) {
            binding.tvMsgForVerify.text = resources.getString(R.string.text_verify_your_phone_number)
            requestOtp(false)
        } else {
            binding.tvMsgForVerify.text = resources.getString(R.string.text_verify_your_account)
            startResendTimer(AdminSetting.otpResendTime)
        }
    }

    /**
     * Empty input shows a message and makes no call; a partly filled code is sent as it is.
     */
    private fun verifyOtp(code: String) {
        if (code.isEmpty()) {
            AppHelper.showMessage(
                binding.contentLayout,
                getString(R.string.error_valid_otp)
            )
        } else {
            val jsonObject = JSONObject()
                .put("device_id", AppHelper.getDeviceId(this))
                .put("verification_code", code)

            AppHelper.showProgress(this)

            val disposable = ApiClient.getInstance(this).apiService
                .verifyOtp(ApiClient.jsonBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        AppHelper.hideProgress()
                        if (response.success == true) {
                            // The phone flow hands control back to the caller instead of opening
                            // another screen.
                            if (intent?.getIntExtra("request_code", 0) == 1) {
                                stopResendTimer()
                                setResult(RESULT_OK)
                                finishAfterTransition()
                            } else {
                                stopResendTimer()
                                // The code is read again from the view rather than taken from the
                                // code parameter, so it is whatever the field holds when the
                                // response arrives.
                                val intent = Intent(this, ResetPasswordActivity::class.java)
                                intent.putExtra(
                                    "verification_code",
                                    binding.otpView.getOtp()
                                )
                                // Together these flags clear the current task and start the reset
                                // screen in a fresh one, so Back cannot return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(
                                    intent,
                                    ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                                )
                            }
                        } else {
                            AppHelper.showErrorMessage(
                                binding.contentLayout, response.message,
                                response.code
                            )
                        }
                    },
                    { throwable ->
                        AppHelper.hideProgress()
                        AppHelper.showThrowableError(
                            binding.contentLayout, throwable
                        )
                    }
                )

            disposableManager.add(disposable)
        }
    }

    /**
     * duration is in seconds, and zero or a negative value starts nothing. Example: 30 gives a
     * 30000 ms timer that ticks every 1000 ms.
     */
    private fun startResendTimer(duration: Int) {

        if (!resendTimerActive && duration > 0) {
            resendTimerActive = true

            // Create new timer with duration given in seconds
            countDownTimer = ResendTimer(duration * 1000L, 1000, this)
            countDownTimer.start()
        }
    }

    private fun stopResendTimer() {

        // Stop the timer if it is active
        if (resendTimerActive) {

            resendTimerActive = false
            countDownTimer.cancel()
        }
    }


    /**
     * Stops the countdown and reports RESULT_CANCELED to the screen that started this one.
     */
    public override fun onBackPressed() {
        stopResendTimer()
        setResult(RESULT_CANCELED)
        finishAfterTransition()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOtpVerifyBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        setupToolbar(binding.toolbarLayout.toolbar, 0)
        setToolbarElevation(0)
        setupListeners()

        // settingDetail may be null, in which case null is passed on to the view.
        binding.otpView.setOtpLength(AdminSetting.settingDetail?.otpLength)
        // Runs after binding and listeners are set up, because it may start a request whose
        // callbacks use binding.
        initView()
    }

    /**
     * Cancels the countdown first so no tick or finish callback writes to the views after the
     * screen is gone.
     */
    override fun onDestroy() {
        stopResendTimer()

        // Clear API disposables
        disposableManager.clear()
        super.onDestroy()
    }

    /**
     * Holds a reference to the activity so that each tick can rewrite the resend label and the
     * finish callback can reset the shared flag.
     */
    private class ResendTimer(
        millisInFuture: Long,
        private val interval: Long,
        private val activity: OTPVerifyActivity
    ) : CountDownTimer(
        millisInFuture,
        interval
    ) {
        /**
         * Restores the plain label only if the countdown was not stopped in the meantime.
         */
        override fun onFinish() {
            if (activity.resendTimerActive) {
                activity.resendTimerActive = false
                activity.binding.tvResendCode.text = activity.getString(R.string.text_resend_code)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division by the 1000 ms interval drops the remainder, so 29600 ms left shows
            // as 29 seconds.
            val timeRemainingInSeconds = millisUntilFinished / interval

            activity.binding.tvResendCode.text = TextStyles.toHtml(
                TextStyles.buildColoredPair(
                    TextStyles.primaryColor,
                    TextStyles.primaryColor,
                    activity.getString(R.string.text_resend_code_in) + " ",
                    DateFormatter.formatTime(timeRemainingInSeconds)
                )
            )
        }
    }
}
