/*
 * Lets the user choose a new password after a code check. The password is first checked locally,
 * then sent with the saved user id, the device id and the verification code passed in by the
 * previous screen. A successful response shows the server message, then replaces the saved user
 * with an all-null User and opens sign-in, which is also what the back button does. Requests run
 * on the io scheduler, report on the main thread and are cleared in onDestroy.
 */
package com.selmevik.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.api.ApiClient
import app.binding.ActivityResetPasswordBinding
import app.helper.AppHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.User
import com.selmevik.model.singletone.SaveData
import com.selmevik.model.validations.Validator
import org.json.JSONObject

class ResetPasswordActivity : BaseActivity() {
    private val disposableManager by lazy { ApiClient.getInstance(this).DisposableManager() }
    private lateinit var binding: ActivityResetPasswordBinding

    protected fun setupListeners() {
        binding.btnDone.setOnClickListener(View.OnClickListener { v: View? -> resetPassword() })
        // Done on the confirm field submits the form, just as the button does.
        binding.etConformPassword.setOnEditorActionListener(TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AppHelper.hideKeyboard(this)
                resetPassword()
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * If validation fails, nothing is sent and only the field errors are shown.
     */
    private fun resetPassword() {
        if (validateInputs()) {
            val jsonObject = JSONObject()
                .put("id", SaveData.user?.id)
                .put("device_id", AppHelper.getDeviceId(this))
                .put(
                    "password",
                    binding.etNewPassword.getText().toString().trim()
                )
                .put(
                    "verification_code",
                    intent?.getStringExtra("verification_code")
                )

            AppHelper.showProgress(this)

            val disposable = ApiClient.getInstance(this).apiService
                .resetPassword(ApiClient.jsonBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { responseBody ->
                        AppHelper.hideProgress()
                        if (responseBody.success == true) {
                            // The success message is shown through the error helper, and the
                            // screen then moves on to sign-in at once.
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
                        AppHelper.hideProgress()
                        AppHelper.showThrowableError(
                            binding.contentLayout, throwable
                        )
                    }
                )

            disposableManager.add(disposable)
        }
    }

    private fun validateInputs(): Boolean {
        // The raw text is validated, but the comparison and the request use the trimmed value, so
        // leading and trailing spaces never reach the server.
        val validResult: Validator = AppHelper.validatePassword(
            this,
            binding.etNewPassword.getText().toString()
        )

        // Stays empty unless a check fails, and the return value depends only on whether it was
        // set.
        var errorMessage: CharSequence = ""

        if (!validResult.isValid) {
            errorMessage = validResult.errorMsg
            binding.tilNewPassword.error = errorMessage
            binding.tilNewPassword.requestFocus()
        } else {
            val password: String = binding.etNewPassword.getText().toString().trim()
            val confirmPassword: String =
                binding.etConformPassword.getText().toString().trim()

            if (!TextUtils.equals(password, confirmPassword)) {
                errorMessage = getString(R.string.error_confirm_password)
                binding.tilConformPassword.error = errorMessage
                binding.tilConformPassword.requestFocus()
                // Clears any earlier error on the first field so that only the mismatch is
                // flagged.
                binding.tilNewPassword.error = null
            } else {
                binding.tilNewPassword.error = null
                binding.tilConformPassword.error = null
            }
        }

        return errorMessage.isEmpty()
    }

    public override fun onBackPressed() {
        clearUserAndFinish()
    }


    /**
     * Replaces the saved user with an empty one instead of setting it to null, then leaves for
     * sign-in.
     */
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

        setupToolbar(binding.toolbarLayout.toolbar, 0)
        setToolbarElevation(0)

        setupListeners()
    }

    override fun onDestroy() {
        // Clear API disposables
        disposableManager.clear()

        super.onDestroy()
    }
}
