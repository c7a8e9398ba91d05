package com.selmevik.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.api.ApiClient
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.selmevik.component.view.CustomOTPView
import com.selmevik.model.datamodal.User
import org.json.JSONObject
import org.junit.Before
import androidx.recyclerview.widget.RecyclerView
import com.selmevik.model.singletone.AdminSetting
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** The start of the app as a person meets it: Splash loads the settings, then routes. */
abstract class StartFlow : AppTest() {

    @Before
    fun noSettingsYet() {
        AdminSetting.settingDetail = null
        GoogleSignIn.setTestAccount(null)
        LoginManager.setTestUser(null)
    }

    /** A device has an id; the server keeps one-time codes per device. */
    fun deviceReady() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device-g1")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Launches the app from its launcher and reports the network Splash waits for. */
    fun startApp(): SplashActivity {
        deviceReady()
        val splash = launch(SplashActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        reportNetworkAvailable()
        return splash
    }

    /** Waits until [from] starts an activity, then starts it. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        waitUntil("${from.javaClass.simpleName} to start ${type.simpleName}") {
            // Other requests (e.g. for permissions) are passed over.
            while (intent == null) {
                val started = shadowOf(from).nextStartedActivity ?: break
                if (started.component?.className == type.name) intent = started
            }
            intent != null
        }
        return launch(type, intent)
    }

    fun openSignIn(): SignInActivity = next(startApp(), SignInActivity::class.java)

    /** A user made through the server's own sign-up endpoint. */
    fun registerUser(phone: String, password: String = "secret1", email: String = "$phone@mail.example", socialId: String = "", dialCode: String = "+54"): User {
        val body = JSONObject().put("first_name", "Ann Lee").put("email", email)
            .put("country_phone_code", dialCode).put("phone", phone).put("password", password)
            .put("social_id", socialId).put("device_id", "setup-device")
        return ApiClient.getInstance(context).apiService.register(ApiClient.jsonBody(body)).blockingFirst().user!!
    }

    fun snackbarShown(activity: Activity, text: String) = waitUntil("message \"$text\"") {
        pass(Duration.ofMillis(50))
        texts(activity.window.decorView).any { it.contains(text) }
    }

    /** Types a one-time code into the code view's boxes. */
    fun typeCode(view: CustomOTPView, code: String) {
        waitUntil("the code boxes") { pass(Duration.ofMillis(20)); view.childCount > 0 }
        for (i in 0 until view.childCount) {
            val box = (view.getChildAt(i) as ViewGroup).getChildAt(0) as EditText
            box.setText(code.getOrNull(i)?.toString() ?: "")
        }
    }

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets simulated time pass on the main thread (timers, frames). */
    fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /** Lays a list out so its rows are bound, as a screen would. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The request [from] started for a result with [requestCode] (skipping any others). */
    fun startedForResult(from: Activity, requestCode: Int): Intent {
        while (true) {
            val started = shadowOf(from).nextStartedActivityForResult
                ?: throw AssertionError("no request $requestCode from ${from.javaClass.simpleName}")
            if (started.requestCode == requestCode) return started.intent
        }
    }

    /** Takes the screens [from] started so far (requests without a screen, e.g. for permissions, are passed over). */
    fun startedScreens(from: Activity): List<String> =
        generateSequence { shadowOf(from).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    fun awaitStarted(from: Activity, type: Class<*>) {
        val seen = ArrayList<String>()
        waitUntil("${type.simpleName} started") { seen += startedScreens(from); type.name in seen }
    }
}
