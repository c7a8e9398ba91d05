/*
 * Robolectric tests that drive the sign-in screen the way the app reaches it: each test runs
 * Splash through to SignInActivity, acts on its views, then checks which screen starts, which
 * message shows, or what the stub server and PreferenceStore hold. Users are registered beforehand
 * through the server's sign-up endpoint, so the password, code and social checks run against real
 * server state. A click drains the main looper, so errors set synchronously can be asserted at
 * once. Network replies and posted work are polled with waitUntil. Social sign-in uses test
 * accounts set on the login libraries, and their results are fed back by request code.
 */
package com.selmevik.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import app.core.PreferenceStore
import app.dialog.ListPickerDialog
import app.dialog.ServerSettingsDialog
import app.helper.ApiConfig
import org.robolectric.shadows.ShadowToast
import com.elluminatiinc.eservices.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.location.Geocoder
import stubserver.StubServer
import java.time.Duration
import java.util.Locale

/** Jobs 2-6, 9 and 10 of the sign-in screen, with the error paths they rest on. */
class SignInTest : StartFlow() {

    /**
     * Only fills and submits; it does not wait, so each caller waits for the outcome it expects.
     */
    private fun signInWithPassword(signIn: Activity, phone: String, password: String) {
        signIn.type(R.id.etMobileNumber, phone)
        signIn.type(R.id.etPassword, password)
        click(signIn.findViewById(R.id.btnSignIn))
    }

    @Test
    fun passwordSignInOpensMainAndTheNextRequestCarriesTheSession() {
        // The next call goes straight through ApiClient's service with a body holding only the
        // device id, so a matching user can come only from what the client adds to requests after
        // sign-in.
        val user = registerUser("1160001111")
        val signIn = openSignIn()
        signInWithPassword(signIn, "1160001111", "secret1")
        // awaitStarted gathers started screens over several polls, so permission requests started
        // ahead of MainActivity do not hide it.
        awaitStarted(signIn, MainActivity::class.java)
        // The session store (issue 4): the server sees the signed-in user on the next call.
        val next = ApiClient.getInstance(context).apiService
            .getSettingDetail(ApiClient.jsonBody(JSONObject().put("device_id", "device-g1"))).blockingFirst()
        assertEquals(user.id, next.user?.id)
    }

    @Test
    fun signInOpenedByCheckoutReturnsToIt() {
        registerUser("1160002222")
        // Lets Splash load the settings and start its own sign-in screen; the screen under test is
        // then launched again by hand, with the is_from extra.
        next(startApp(), SignInActivity::class.java)
        val signIn = launch(SignInActivity::class.java, Intent(context, SignInActivity::class.java).putExtra("is_from", true))
        shadowOf(signIn).setCallingActivity(ComponentName(context, CheckoutActivity::class.java))
        // When opened with is_from, the screen hides the option to skip sign-in.
        assertEquals(View.GONE, signIn.findViewById<View>(R.id.tvSkipSignIn).visibility)
        signInWithPassword(signIn, "1160002222", "secret1")
        // The wait is on the screen finishing rather than on a started screen, since this path
        // hands a result back to its caller.
        waitUntil("sign-in to finish") { signIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).resultCode)
    }

    @Test
    fun phoneAndPasswordRulesAndAWrongPassword() {
        registerUser("1160003333")
        val signIn = openSignIn()
        val phoneError = signIn.getString(R.string.error_valid_phone_number)
        // Both an empty number and a five-digit one must fail the length rule, which comes from
        // the settings Splash loaded (StartTest sees a minimum of 7).
        for (phone in listOf("", "12345")) {
            signInWithPassword(signIn, phone, "secret1")
            // The phone error sits on the EditText itself, while the password error below sits on
            // its TextInputLayout.
            assertEquals(phoneError, signIn.findViewById<EditText>(R.id.etMobileNumber).error?.toString())
        }
        // "abc" fails the local password rule before any request is sent.
        signInWithPassword(signIn, "1160003333", "abc")
        assertEquals(signIn.getString(R.string.error_valid_password),
            signIn.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilPassword).error?.toString())
        // A well-formed but wrong password reaches the server, whose message is shown in a
        // snackbar.
        signInWithPassword(signIn, "1160003333", "wrongpass")
        snackbarShown(signIn, "The password is wrong.")
        // startedScreens drains the queue, so an empty list means no screen at all was opened
        // after the refusal.
        assertEquals(emptyList<String>(), startedScreens(signIn))
    }

    @Test
    fun oneTimeCodeWithResendAndAWrongCode() {
        registerUser("1160004444")
        val signIn = openSignIn()
        signIn.type(R.id.etMobileNumber, "1160004444")
        click(signIn.findViewById(R.id.btnOtpSent))
        // Code mode appears only after the code request returns, so this waits instead of
        // asserting straight away.
        waitUntil("code mode") { signIn.findViewById<View>(R.id.groupSignInWithOTP).visibility == View.VISIBLE }
        val first = server.lastOtp("1160004444")
        val resend = signIn.findViewById<TextView>(R.id.tvResendCode)
        // Simulated time must pass for the resend countdown to run out before the label reads as
        // the resend text again.
        pass(Duration.ofSeconds(31))
        assertEquals(signIn.getString(R.string.text_resend_code), resend.text.toString())
        click(resend)
        // The resend counts only once the server has issued a code that differs from the first
        // one.
        waitUntil("a new code") { server.lastOtp("1160004444") != first }
        val code = server.lastOtp("1160004444")
        val otpView = signIn.findViewById<com.selmevik.component.view.CustomOTPView>(R.id.otpView)
        // Adds 1 to each digit modulo 10, so every digit is wrong: "4093" becomes "5104".
        typeCode(otpView, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        click(signIn.findViewById(R.id.btnOTPVerify))
        snackbarShown(signIn, "The verification code is wrong or has expired.")
        // typeCode rewrites every box, so none of the wrong digits remain.
        typeCode(otpView, code)
        click(signIn.findViewById(R.id.btnOTPVerify))
        awaitStarted(signIn, MainActivity::class.java)
    }

    @Test
    fun withNoLocationFixTheFirstCountrysDialCodeIsShownAndSent() {
        // Location permission is granted but no position is simulated, so the screen gets no fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The same number under another dial code, registered first, with another password.
        registerUser("1160007777", password = "other12", email = "au@mail.example", dialCode = "+61")
        // The +54 account is registered second and uses the default password.
        registerUser("1160007777")
        val signIn = openSignIn()
        // With no fix, the first country's code is shown; "+54" matches registerUser's default.
        assertEquals("+54", signIn.findViewById<TextView>(R.id.tvCountryCode).text.toString())
        // This succeeds only if "+54" is sent, because under "+61" the same number has the
        // password "other12".
        signInWithPassword(signIn, "1160007777", "secret1")
        awaitStarted(signIn, MainActivity::class.java)
    }

    @Test
    fun googleSignsInByItsSocialIdAndAnUnknownFacebookAccountIsRefused() {
        registerUser("1160005555", socialId = "g-123")
        // Only "g-123" matches a registered social id; "fb-9" matches none.
        GoogleSignIn.setTestAccount("g-123", "gina@mail.example", "Gina Roe")
        LoginManager.setTestUser("fb-9", "Frida", "Holm", "frida@mail.example")
        val signIn = openSignIn()

        // A login whose profile request fails is an error, not an account.
        click(signIn.findViewById(R.id.btnFbLogin))
        // Delivers an OK result for the request the Facebook button started, found by its request
        // code.
        shadowOf(signIn).receiveResult(startedForResult(signIn, 0xface), Activity.RESULT_OK, Intent())
        // The test user is cleared after the result arrives but before the profile request runs,
        // so that request fails.
        LoginManager.setTestUser(null)
        snackbarShown(signIn, "Facebook login error")
        // The error runs its time out first: a message that waits behind a shown one is held only weakly, and a
        // garbage collection while it waits drops it.
        waitUntil("the error to go") {
            // Each poll passes one second of simulated time, so the snackbar's timeout can run
            // out.
            pass(Duration.ofSeconds(1))
            texts(signIn.window.decorView).none { it.contains("Facebook login error") }
        }
        // Restored, so the next login's profile request succeeds.
        LoginManager.setTestUser("fb-9", "Frida", "Holm", "frida@mail.example")

        click(signIn.findViewById(R.id.btnFbLogin))
        shadowOf(signIn).receiveResult(startedForResult(signIn, 0xface), Activity.RESULT_OK, Intent())
        // The profile loads, but no account uses "fb-9", so sign-in is refused.
        snackbarShown(signIn, "No account uses this social sign-in.")

        // The unknown account signs up instead, with its name as "first last".
        click(signIn.findViewById(R.id.btnSignUpNow))
        val signUp = next(signIn, SignUpActivity::class.java)
        click(signUp.findViewById(R.id.btnFbLogin))
        shadowOf(signUp).receiveResult(startedForResult(signUp, 0xface), Activity.RESULT_OK, Intent())
        // The name is filled after the profile request returns, as first and last name joined:
        // "Frida" + "Holm".
        waitUntil("the account's name") { signUp.findViewById<TextView>(R.id.etName).text.toString() == "Frida Holm" }
        signUp.type(R.id.etMobileNumber, "1160006666")
        click(signUp.findViewById(R.id.btnSingUp))
        awaitStarted(signUp, MainActivity::class.java)
        // An empty password with social id "fb-9" can only match the account the sign-up just
        // created.
        val login = JSONObject().put("device_id", "device-g1").put("password", "").put("social_id", "fb-9")
        val frida = ApiClient.getInstance(context).apiService.login(ApiClient.jsonBody(login)).blockingFirst().user!!
        // The server keeps the two name parts apart; here they are joined back with one space.
        assertEquals("Frida Holm", "${frida.firstName} ${frida.lastName}")

        // The Google button is a frame around the button a person taps.
        click(signIn.findViewById<android.view.ViewGroup>(R.id.btnGoogleLogin).getChildAt(0))
        // The result is matched by the Google request code; the test account's id "g-123" belongs
        // to the user registered first.
        shadowOf(signIn).receiveResult(startedForResult(signIn, 35), Activity.RESULT_OK, Intent())
        awaitStarted(signIn, MainActivity::class.java)
    }

    /** The device's geocoder places every position in Germany. */
    @Implements(Geocoder::class)
    class GermanyGeocoder {
        /**
         * Ignores the coordinates and maxResults, and returns one German address with country code
         * "DE".
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.GERMANY).apply { countryCode = "DE"; setAddressLine(0, "Berlin") })
    }

    @Test
    @Config(shadows = [GermanyGeocoder::class])
    fun dialCodeFromTheDeviceLocationAndFromThePickerSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val berlin = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.405 }
        val locationManager = context.getSystemService(LocationManager::class.java)
        // The fix is simulated on both GPS and network providers, so either one the screen asks
        // gives Berlin.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadowOf(locationManager).simulateLocation(Location(berlin).apply { this.provider = provider })
        }
        val signIn = openSignIn()
        val code = signIn.findViewById<TextView>(R.id.tvCountryCode)
        // The geocoder's "DE" turns into the dial code "+49" once location and geocoding have run.
        waitUntil("the detected dial code") { code.text.toString() == "+49" }

        click(code)
        val sheet = ShadowDialog.getLatestDialog()
        // "argen" must narrow the country list to exactly one row.
        sheet.findViewById<EditText>(R.id.etCountrySearch).setText("argen")
        val list = sheet.findViewById<RecyclerView>(R.id.rcvCountry)!!
        waitUntil("the filtered list") { list.adapter?.itemCount == 1 }
        // Without a measure and layout pass the list binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        layOut(list)
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // Picking the row sets "+54" at once, because the click drains the main looper, and closes
        // the sheet.
        assertEquals("+54", code.text.toString())
        assertTrue(!sheet.isShowing)
    }

    @Test
    fun changingTheLanguageRestartsSignInInIt() {
        val signIn = openSignIn()
        click(signIn.findViewById(R.id.tvLanguage))
        val picker = ShadowDialog.getLatestDialog() as ListPickerDialog
        val list = picker.findViewById<RecyclerView>(R.id.rcvLanguages)!!
        layOut(list)
        // The click goes to the name view inside the row; row 1 is the one the assertions below
        // expect to store "de".
        click(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.tvLanguageName))
        assertEquals("de", PreferenceStore.get(context).language)
        // Picking a language stores it and finishes this screen, so a new SignInActivity takes its
        // place.
        assertTrue(signIn.isFinishing)
        val restarted = follow(signIn, SignInActivity::class.java)
        // The restarted screen's configuration carries the stored language, so its texts come from
        // German resources.
        assertEquals("de", restarted.resources.configuration.locales[0].language)
        assertEquals("Deutsch", restarted.findViewById<TextView>(R.id.tvLanguage).text.toString())
        assertEquals("Anmelden", restarted.findViewById<TextView>(R.id.btnSignIn).text.toString())
        // English brings the English texts back.
        click(restarted.findViewById(R.id.tvLanguage))
        val again = (ShadowDialog.getLatestDialog() as ListPickerDialog).findViewById<RecyclerView>(R.id.rcvLanguages)!!
        layOut(again)
        // Row 0 gives back English, checked by the sign-in button's text.
        click(again.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.tvLanguageName))
        val english = follow(restarted, SignInActivity::class.java)
        assertEquals("Sign in", english.findViewById<TextView>(R.id.btnSignIn).text.toString())
    }

    @Test
    fun continueAsGuestOpensMainWithoutSession() {
        val signIn = openSignIn()
        click(signIn.findViewById(R.id.tvSkipSignIn))
        awaitStarted(signIn, MainActivity::class.java)
        // The guest path stores no server token.
        assertEquals("", PreferenceStore.get(context).serverToken)
    }

    @Test
    fun hiddenServerDialogStoresThePickedUrlAndRestartsAtSplash() {
        // Port 0 lets the system pick a free port.
        val other = StubServer(0).also { it.start() }
        try {
            val signIn = openSignIn()
            val title = signIn.findViewById<View>(R.id.tvSingInTag)
            // A down and up on the title, 50 ms apart, opens the hidden server dialog.
            val t = SystemClock.uptimeMillis()
            title.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            title.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
            val dialog = ShadowDialog.getLatestDialog() as ServerSettingsDialog
            // The fourth server option starts out checked.
            assertTrue(dialog.binding.server4Radio.isChecked)
            // A URL whose check fails leaves the server in use as it was.
            dialog.binding.serverUrlEdit.setText(StubServer(0).run { start(); baseUrl().also { stop() } })
            click(dialog.binding.okButton)
            // The failed check is reported as a toast.
            waitUntil("the failed check") { ShadowToast.getLatestToast() != null }
            // ApiConfig still points at the test's main server.
            assertEquals(server.baseUrl(), ApiConfig.baseUrl)
            dialog.binding.serverUrlEdit.setText(other.baseUrl())
            click(dialog.binding.okButton)
            // An accepted URL is stored and the app restarts at Splash.
            awaitStarted(signIn, SplashActivity::class.java)
            assertEquals(other.baseUrl(), PreferenceStore.get(context).baseUrl)
        } finally {
            // Stops the second server even when an assertion fails.
            other.stop()
        }
    }
}
