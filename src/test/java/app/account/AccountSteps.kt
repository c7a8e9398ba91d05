package app.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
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
     * Opens the main screen and, through its drawer, the section at [position] (drawer_menu_item).
     * Robolectric does not draw the drawer's slide, so the drawer is opened and closed without it.
     */
    fun openSection(position: Int): MainActivity {
        val main = launch(MainActivity::class.java)
        waitUntil("home section") { section(main) != null }
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        drawer.openDrawer(GravityCompat.START, false)
        val list = main.findViewById<RecyclerView>(R.id.rcvDrawer)
        list.scrollToPosition(position + 1)
        settle()
        list.findViewHolderForAdapterPosition(position + 1)!!.itemView.performClick()
        drawer.closeDrawer(GravityCompat.START, false)
        settle()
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

    /** Waits for the screen [from] started for a result (a Stripe confirmation, a picker) and returns [data]. */
    fun answerStarted(from: android.app.Activity, data: android.content.Intent? = android.content.Intent()) {
        waitUntil("a screen started for a result") { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(started.intent, android.app.Activity.RESULT_OK, data)
    }

    @After
    fun unpaidAgain() = Stripe.setTestPaid(false)

    fun section(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    fun shown(main: MainActivity, text: String) = texts(main.window.decorView).any { it.contains(text) }

    fun <T : View> view(main: MainActivity, id: Int): T = main.findViewById(id)

    companion object {
        const val PASSWORD = "secret1"
    }
}
