package com.selmevik.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.api.ApiClient
import app.binding.ActivityResetPasswordBinding
import app.helper.AppHelper
import background.IoScheduler
import mainthread.MainScheduler
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.User
import com.selmevik.model.singletone.SaveData
import com.selmevik.model.validations.Validator
import org.json.JSONObject

/**
 * Sets a new password using the code forwarded by OTPVerifyActivity. Both success and Back clear
 * the user and open sign-in.
 */
class ResetPasswordActivity : BaseActivity() {
    private lateinit var binding: ActivityResetPasswordBinding

    protected fun setupListeners() {
        binding.doneButton.setOnClickListener(View.OnClickListener { v: View? -> resetPassword() })
        binding.confirmPasswordInput.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == 6) {
                AppHelper.hideKeyboard(this)
                resetPassword()
                return@OnEditorActionListener true
            }
            false
        })
    }

    private fun resetPassword() {
        if (validateInputs()) {
            // If SaveData.user or its id is null, org.json removes the "id" key instead of sending
            // null. The same applies to a missing "verification_code" extra.
            val jsonObject = JSONObject()
                .put("id", SaveData.user?.id)
                .put("device_id", AppHelper.getDeviceId(this))
                .put(
                    "password",
                    binding.newPasswordInput.getText().toString().trim()
                )
                .put(
                    "verification_code",
                    intent?.getStringExtra("verification_code")
                )

            AppHelper.showLoader(this)

            val disposable = ApiClient.getInstance(this).apiService
                .resetPassword(ApiClient.jsonBody(jsonObject))
                .subscribeOn(IoScheduler.get())
                .observeOn(MainScheduler.get())
                .subscribe(
                    { responseBody ->
                        AppHelper.hideLoader()
                        if (responseBody.success == true) {
                            // On success the server message is shown before leaving for sign-in.
                            AppHelper.showErrorMessage(
                                binding.contentLayout, responseBody.message,
                                responseBody.code
                            )

                            clearUserAndFinish()
                        } else {
                            AppHelper.showErrorMessage(
                                binding.contentLayout, responseBody.message,
                                responseBody.code
                            )
                        }
                    },
                    { throwable ->
                        AppHelper.hideLoader()
                        AppHelper.showApiError(
                            binding.contentLayout, throwable
                        )
                    }
                )

            ApiClient.getInstance(this).DisposableManager().add(disposable)
        }
    }

    private fun validateInputs(): Boolean {
        // The validator sees the untrimmed text, while the match check and the value sent both use
        // trimmed text.
        val validResult: Validator = AppHelper.validatePassword(
            this,
            binding.newPasswordInput.getText().toString()
        )

        // Stays empty only when every check passes, and the return value depends on that.
        var errorMessage: CharSequence = ""

        if (!validResult.isValid) {
            errorMessage = validResult.errorMsg
            binding.newPasswordLayout.error = errorMessage
            binding.newPasswordLayout.requestFocus()
        } else {
            val password: String = binding.newPasswordInput.getText().toString().trim()
            val confirmPassword: String =
                binding.confirmPasswordInput.getText().toString().trim()

            if (!TextUtils.equals(password, confirmPassword)) {
                errorMessage = getString(R.string.error_confirm_password)
                binding.confirmPasswordLayout.error = errorMessage
                binding.confirmPasswordLayout.requestFocus()
                // The first field passed validation, so any stale error on it is removed.
                binding.newPasswordLayout.error = null
            } else {
                binding.newPasswordLayout.error = null
                binding.confirmPasswordLayout.error = null
            }
        }

        return errorMessage.isEmpty()
    }

    public override fun onBackPressed() {
        // Back does not return to the OTP screen. It discards the partial session and goes to
        // sign-in.
        clearUserAndFinish()
    }


    private fun clearUserAndFinish() {
        // Clear user data
        SaveData.user = User(
            null, null, null, null, null, null, null,
            null, null, null, null, null, null, null
        )

        openSignInActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())

        setupToolbar(binding.toolbar.toolbar, 0)
        setToolbarElevation(0)

        setupListeners()
    }

    override fun onDestroy() {
        // Clear API disposables
        ApiClient.getInstance(this).DisposableManager().clear()

        super.onDestroy()
    }
}
