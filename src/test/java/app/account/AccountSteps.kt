package app.account

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import api.LocalDataStore
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.User
import com.selmevik.model.singletone.AdminSetting
import com.selmevik.ui.activity.MainActivity
import com.stripe.android.Stripe
import org.json.JSONObject
import org.junit.After
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.time.Duration

/** Shared steps of the account tests: a signed-up user and the drawer of the main screen. */
abstract class AccountSteps : AppTest() {

    val api get() = ApiClient.getInstance(context).apiService

    /** Signs a new password user up on the server and keeps the session as the app's sign-in does. */
    fun signUp(phone: String, email: String = "u$phone@mail.example", referral: String = ""): User {
        AdminSetting.settingDetail = api.getSettingDetail(ApiClient.jsonBody(JSONObject())).blockingFirst().settingDetail
        val user = api.register(ApiClient.jsonBody(JSONObject().put("first_name", "Test User")
            .put("country_phone_code", "+49").put("phone", phone).put("email", email)
            .put("password", PASSWORD).put("referral_code", referral))).blockingFirst().user!!
        LocalDataStore.saveUser(context, user)
        return user
    }

    /**
     * Opens the main screen on the section at [position] (drawer_menu_item), as its restart after a
     * language change does. (Through the drawer, the leaving home section's onDestroy clears the
     * client's shared request tracker and so drops the new section's first request.)
     */
    fun openSection(position: Int): MainActivity {
        val main = launch(MainActivity::class.java,
            Intent(context, MainActivity::class.java).putExtra("drawer_position", position))
        waitUntil("section $position") { section(main) != null }
        return main
    }

    /** Lets animations and layout passes due within a second run. */
    fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** The class name of the activity [from] asked to start last, once it has asked. */
    fun nextScreen(from: android.app.Activity): String {
        var screen: String? = null
        waitUntil("${from.javaClass.simpleName} to start a screen") {
            while (screen == null) screen = (shadowOf(from).nextStartedActivity ?: break).component?.className
            screen != null
        }
        return screen!!
    }

    /** The next screen [from] started for a result (a Stripe confirmation, the camera, the crop), permission prompts aside. */
    fun startedForResult(from: android.app.Activity): Intent {
        var started: Intent? = null
        waitUntil("a screen started for a result") {
            while (started == null) started = (shadowOf(from).nextStartedActivityForResult ?: break).intent
                .takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
            started != null
        }
        return started!!
    }

    /** Answers the next screen [from] started for a result with RESULT_OK and [data]. */
    fun answerStarted(from: android.app.Activity, data: Intent? = Intent()) =
        shadowOf(from).receiveResult(startedForResult(from), android.app.Activity.RESULT_OK, data)

    @After
    fun unpaidAgain() = Stripe.setTestPaid(false)

    fun section(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Whether [text] is on screen (a snackbar included, once its slide-in has had its frames). */
    fun shown(main: MainActivity, text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return texts(main.window.decorView).any { it.contains(text) }
    }

    fun <T : View> view(main: MainActivity, id: Int): T = main.findViewById(id)

    companion object {
        const val PASSWORD = "secret1"
    }
}
