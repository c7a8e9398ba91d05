/*
 * Tests sign-up reached from the sign-in screen: a local name check, a phone number the server
 * already has, a successful sign-up that stores a session, and the checkout case, where the result
 * travels from SignUpActivity back through SignInActivity. Each call to fill is one full
 * submission, so one screen can be tried again with corrected input. Outcomes are read from field
 * errors, snackbar text, the screens started and PreferenceStore.
 */
package com.selmevik.ui.activity

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import app.core.PreferenceStore
import com.elluminatiinc.eservices.R
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 7: sign up from the sign-in screen. */
class SignUpTest : StartFlow() {

    private fun fill(signUp: Activity, name: String, email: String, phone: String, password: String) {
        signUp.type(R.id.etName, name)
        signUp.type(R.id.etEmail, email)
        signUp.type(R.id.etMobileNumber, phone)
        signUp.type(R.id.etPassword, password)
        click(signUp.findViewById(R.id.btnSingUp))
    }

    @Test
    fun signUpOpensMainSignedInAndATakenPhoneIsRefused() {
        registerUser("1180001111")
        val signIn = openSignIn()
        click(signIn.findViewById(R.id.btnSignUpNow))
        val signUp = next(signIn, SignUpActivity::class.java)

        // An empty name is refused locally, on its TextInputLayout, before any request.
        fill(signUp, "", "bo@mail.example", "1180002222", "secret1")
        assertEquals(signUp.getString(R.string.error_valid_name),
            signUp.findViewById<TextInputLayout>(R.id.tilName).error?.toString())
        // "1180001111" was registered above, so the server refuses it.
        fill(signUp, "Bo Berg", "bo@mail.example", "1180001111", "secret1")
        snackbarShown(signUp, "This phone number is already registered.")
        // After the refusal the screen stays put and starts nothing.
        assertEquals(emptyList<String>(), startedScreens(signUp))

        fill(signUp, "Bo Berg", "bo@mail.example", "1180002222", "secret1")
        awaitStarted(signUp, MainActivity::class.java)
        // A non-empty token shows that sign-up also signed the user in.
        assertTrue(PreferenceStore.get(context).serverToken!!.isNotEmpty())
    }

    @Test
    fun signUpForCheckoutHandsTheResultBackThroughSignIn() {
        next(startApp(), SignInActivity::class.java)
        // Launched by hand with is_from, as a checkout would open it.
        val signIn = launch(SignInActivity::class.java, Intent(context, SignInActivity::class.java).putExtra("is_from", true))
        shadowOf(signIn).setCallingActivity(ComponentName(context, CheckoutActivity::class.java))
        click(signIn.findViewById(R.id.btnSignUpNow))
        // Sign-up is started for a result with request code 7, and that same intent launches
        // SignUpActivity.
        val request = startedForResult(signIn, 7)
        val signUp = launch(SignUpActivity::class.java, request)
        fill(signUp, "Cy Dahl", "cy@mail.example", "1180003333", "secret1")
        waitUntil("sign-up to finish") { signUp.isFinishing }
        // SignUpActivity finishes with OK instead of opening MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(signUp).resultCode)
        // The result is handed back to sign-in by hand; sign-in then also finishes with OK for
        // checkout.
        shadowOf(signIn).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(signIn.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
    }
}
