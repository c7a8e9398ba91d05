/*
 * Checks the app's FCM service. Incoming data messages become notifications whose text, channel
 * and tap intent depend on the message code and on whether someone is signed in. A new device
 * token must reach the server with the next login and with the next splash start. push builds a
 * data message with optional message and request_id keys and hands it straight to one lazily
 * created service. posted reads only the most recent notification, so each check must follow the
 * push it concerns.
 */
package com.selmevik.backgroundservice

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import app.account.HistoryFragment
import app.core.PreferenceStore
import com.elluminatiinc.eservices.R
import com.google.firebase.messaging.RemoteMessage
import com.selmevik.ui.activity.AfterBookingSteps
import com.selmevik.ui.activity.MainActivity
import com.selmevik.ui.activity.SignInActivity
import com.selmevik.ui.activity.SplashActivity
import com.selmevik.ui.activity.TrackServiceActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.api.ApiClient

/** Issue 15: pushes become notifications and local broadcasts; a new device token reaches the server. */
class PushTest : AfterBookingSteps() {

    /**
     * One service per test, created on first use and reused for every push and token.
     */
    private val service by lazy { Robolectric.buildService(FCMService::class.java).create().get() }

    /**
     * A null code or id leaves that key out of the data entirely.
     */
    private fun push(code: String?, id: String? = null) {
        val message = RemoteMessage.Builder("x")
        if (code != null) message.addData("message", code)
        if (id != null) message.addData("request_id", id)
        service.onMessageReceived(message.build())
    }

    /** The notification on show: its channel, its text and the intent its tap starts. */
    private fun posted(): Triple<String?, String?, Intent> {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Takes the last posted notification and fails when none has been posted.
        val n = shadowOf(manager).allNotifications.last()
        // The text comes from EXTRA_TEXT and is null when absent; the tap intent is the one saved
        // in the content PendingIntent.
        return Triple(n.channelId, n.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString(),
            shadowOf(n.contentIntent).savedIntent)
    }

    @Test
    fun completedServicePushShowsItsTextAndItsTapOpensHistory() {
        signIn()
        push("58")
        val (channel, text, tap) = posted()
        assertEquals("handyman_notification_channel_2019", channel)
        assertEquals(context.getString(R.string.push_code_58), text)
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The tap intent is launched as it is, and MainActivity must then show HistoryFragment.
        val main = launch(MainActivity::class.java, tap)
        waitUntil("the history section") { main.supportFragmentManager.fragments.any { it is HistoryFragment } }
    }

    @Test
    fun statusPushRefreshesTheOpenTrackingScreenAndItsTapOpensTracking() {
        signIn()
        val id = book()
        val track = track(id)
        // The booking moves to status 3 and its push follows; the open tracking screen must show
        // that status without being reopened.
        providerMoves(id, 3, "56")
        shows(track, status(3))
        val (_, text, tap) = posted()
        assertEquals(context.getString(R.string.push_code_56), text)
        assertEquals(TrackServiceActivity::class.java.name, tap.component?.className)
        // The tap carries the booking id, so tracking can open from the push alone.
        assertEquals(id, tap.getStringExtra("request_id"))
    }

    @Test
    fun withoutSessionTheCodeOpensSignInAndOtherCodesOpenTheLauncher() {
        // With no one signed in, the raw code is shown as the text and the tap opens
        // SignInActivity.
        push("58")
        posted().let { (_, text, tap) ->
            assertEquals("58", text)
            assertEquals(SignInActivity::class.java.name, tap.component?.className)
        }
        signIn()
        // Once signed in, this code gets its string resource as the text and the tap opens the
        // launcher.
        push("84")
        posted().let { (_, text, tap) ->
            assertEquals(context.getString(R.string.push_code_84), text)
            assertEquals(SplashActivity::class.java.name, tap.component?.className)
        }
        // A push without a code shows no text and opens the launcher too.
        push(null)
        posted().let { (_, text, tap) ->
            assertEquals(null, text)
            assertEquals(SplashActivity::class.java.name, tap.component?.className)
        }
    }

    @Test
    fun newTokenGoesWithTheNextLoginAndSettings() {
        val phone = "1160001515"
        // The account is created through the API only; its token first comes with the UI sign-in
        // that follows.
        api.register(ApiClient.jsonBody(JSONObject().put("first_name", "Ann Lee").put("email", "$phone@mail.example")
            .put("country_phone_code", "+54").put("phone", phone).put("password", "secret1"))).blockingFirst()
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The token arrives before anyone is signed in, so it has to travel with the next login.
        service.onNewToken("token-login")
        val splash = splash()
        // Waits until the splash screen has started its next activity before following it to
        // sign-in.
        waitUntil("Splash to route") { shadowOf(splash).peekNextStartedActivity() != null }
        val signIn = follow(splash, SignInActivity::class.java)
        signIn.findViewById<EditText>(R.id.etMobileNumber).setText(phone)
        signIn.findViewById<EditText>(R.id.etPassword).setText("secret1")
        click(signIn.findViewById(R.id.btnSignIn))
        waitUntil("the login's token") { server.deviceToken(phone) == "token-login" }
        // A second token while signed in is stored at once and must reach the server on the next
        // splash start.
        service.onNewToken("token-settings")
        assertEquals("token-settings", PreferenceStore.get(context).deviceToken)
        splash()
        waitUntil("the settings' token") { server.deviceToken(phone) == "token-settings" }
    }

    private fun splash(): SplashActivity {
        val splash = launch(SplashActivity::class.java)
        // The network is reported available right after launch so the splash screen can go on.
        reportNetworkAvailable()
        return splash
    }
}
