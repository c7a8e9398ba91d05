/*
 * Walks the forgot-password flow from the sign-in screen through code verification to a new
 * password. The phone test waits out the resend delay and checks that a wrong code is refused. It
 * then proves the new password by signing in over the API. The e-mail test checks that the address
 * is validated before any screen starts. Codes are read back from server by phone number or
 * e-mail.
 */
package com.selmevik.ui.activity

import android.widget.TextView
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.selmevik.component.view.CustomOTPView
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration

/** Job 8: forgot password by phone or e-mail, the code (with resend), the new password. */
class PasswordResetTest : StartFlow() {

    private fun forgotPassword(): ForgotPasswordActivity {
        // Starts from sign-in and taps its forgot-password button.
        val signIn = openSignIn()
        click(signIn.findViewById(R.id.btnForgotPassword))
        return next(signIn, ForgotPasswordActivity::class.java)
    }

    private fun enterCode(otp: OTPVerifyActivity, code: String) {
        typeCode(otp.findViewById<CustomOTPView>(R.id.otpView), code)
        click(otp.findViewById(R.id.btnOTPVerify))
    }

    @Test
    fun byPhoneWithResendThenTheNewPasswordSignsIn() {
        registerUser("1170001111")
        val forgot = forgotPassword()
        // Switches to the phone option, since the e-mail option is checked at first.
        click(forgot.findViewById(R.id.rbMobileNumber))
        forgot.type(R.id.etFpMobileNumber, "1170001111")
        click(forgot.findViewById(R.id.btnNext))
        val otp = next(forgot, OTPVerifyActivity::class.java)
        // The first code is kept to tell when the resend has produced a new one.
        val first = server.lastOtp("1170001111")

        val resend = otp.findViewById<TextView>(R.id.tvResendCode)
        // After 31 seconds have passed, the link must read text_resend_code.
        pass(Duration.ofSeconds(31))
        assertEquals(otp.getString(R.string.text_resend_code), resend.text.toString())
        click(resend)
        waitUntil("a new code") { server.lastOtp("1170001111") != first }
        // The entry is 000000 unless that happens to be the current code, and then 111111, so it
        // is always wrong.
        enterCode(otp, "000000".takeIf { it != server.lastOtp("1170001111") } ?: "111111")
        snackbarShown(otp, "The verification code is wrong or has expired.")
        enterCode(otp, server.lastOtp("1170001111"))

        val reset = next(otp, ResetPasswordActivity::class.java)
        reset.type(R.id.etNewPassword, "newpass1")
        reset.type(R.id.etConformPassword, "newpass1")
        click(reset.findViewById(R.id.btnDone))
        // Done leads back to sign-in.
        awaitStarted(reset, SignInActivity::class.java)

        // The new password is checked directly against the login API rather than through the
        // screen.
        val login = JSONObject().put("device_id", "device-g1").put("country_phone_code", "+54")
            .put("phone", "1170001111").put("password", "newpass1").put("is_login_with_otp", false)
        assertEquals(true, ApiClient.getInstance(context).apiService.login(ApiClient.jsonBody(login)).blockingFirst().success)
    }

    @Test
    fun byEmailSendsTheCodeThere() {
        registerUser("1170002222", email = "ann@mail.example")
        val forgot = forgotPassword()
        // The e-mail option is checked from the start, so its check applies before any request.
        forgot.type(R.id.etFpEmail, "lena.vogt(at)wald")
        click(forgot.findViewById(R.id.btnNext))
        assertEquals(forgot.getString(R.string.error_valid_email),
            forgot.findViewById<TextInputLayout>(R.id.tilFpEmail).error?.toString())
        // The error stops the request: no screen has been started.
        assertEquals(emptyList<String>(), startedScreens(forgot))
        forgot.type(R.id.etFpEmail, "ann@mail.example")
        click(forgot.findViewById(R.id.btnNext))
        val otp = next(forgot, OTPVerifyActivity::class.java)
        // The code screen is told that the code went to the e-mail, not the phone.
        assertTrue(!otp.intent.getBooleanExtra("send_otp_to_phone", true))
        enterCode(otp, server.lastOtp("ann@mail.example"))
        next(otp, ResetPasswordActivity::class.java)
    }
}
