/*
 * Tests the start from the launcher through Splash: routing to sign-in or main, depending on a
 * stored and still valid session, a settings request that fails, a Splash closed before its reply,
 * and the optional and forced update offers. The update cases swap the shared stub server for one
 * whose settings catalogue asks for a newer version and point the client at it. startedNext waits
 * for Splash's first start request and takes it.
 */
package com.selmevik.ui.activity

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.graphics.Color
import android.view.View
import api.LocalDataStore
import app.core.PreferenceStore
import app.helper.ApiConfig
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selmevik.model.singletone.AdminSetting
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration

/** Job 1: the start from the launcher, and its error paths. */
class StartTest : StartFlow() {

    /**
     * Peeks until any start appears, then takes that one; unlike next, it does not skip other
     * requests.
     */
    private fun startedNext(from: Activity): String? {
        waitUntil("${from.javaClass.simpleName} to route") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity.component?.className
    }

    @Test
    fun freshInstallLoadsSettingsAndOpensSignIn() {
        val splash = startApp()
        assertEquals(SignInActivity::class.java.name, startedNext(splash))
        // Both values come from the stub server's settings, which Splash applies at start.
        assertEquals(7, AdminSetting.settingDetail?.minimumPhoneNumberLength)
        assertEquals(Color.parseColor("#1E88E5"), TextStyles.primaryColor)
    }

    @Test
    fun storedSessionOpensMain() {
        // A saved user whose session is still valid sends the start to MainActivity.
        LocalDataStore.saveUser(context, registerUser("1150001111"))
        assertEquals(MainActivity::class.java.name, startedNext(startApp()))
    }

    @Test
    fun expiredSessionIsClearedAndOpensSignIn() {
        val user = registerUser("1150002222")
        LocalDataStore.saveUser(context, user)
        // With its session expired on the server, the start clears the stored token and falls back
        // to sign-in.
        server.expireSession(user.id!!)
        assertEquals(SignInActivity::class.java.name, startedNext(startApp()))
        assertEquals("", PreferenceStore.get(context).serverToken)
    }

    @Test
    fun settingsFailureIsShownAndStaysOnSplash() {
        // With the server down the settings request fails; Splash shows a message and routes
        // nowhere.
        server.stop()
        val splash = startApp()
        waitUntil("an error message") { pass(Duration.ofMillis(50)); texts(splash.window.decorView).isNotEmpty() }
        assertNull(shadowOf(splash).nextStartedActivity)
        assertNull(AdminSetting.settingDetail)
    }

    // The client's request tracker: a screen closed before its reply drops that request.
    @Test
    fun closedSplashDropsItsSettingsRequest() {
        deviceReady()
        // Built by hand so the activity can be destroyed while its request is still out.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Reports the network to every registered callback, which is what sends the settings
        // request.
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(manager.activeNetwork!!) }
        controller.pause().stop().destroy()
        // A real pause lets the background reply arrive; the simulated time then runs any callback
        // it posted.
        Thread.sleep(1000)
        pass(Duration.ofSeconds(1))
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        assertNull(AdminSetting.settingDetail)
    }

    /** A server whose settings ask for an update to a newer version. */
    private fun useServerAskingUpdate(forced: Boolean): StubServer {
        // Copies the stub catalogue and changes only the update fields of its settings.
        val catalogue = JsonParser.parseString(String(Files.readAllBytes(Paths.get("stubs/stubserver/catalogue.json")))) as JsonObject
        catalogue.getAsJsonObject("settings").apply {
            addProperty("isAndroidUserAppForceUpdate", forced)
            addProperty("isAndroidUserAppOpenUpdateDialog", true)
            addProperty("androidUserAppVersionCode", "1.3.0")
        }
        val file = Files.createTempFile("catalogue", ".json")
        Files.write(file, catalogue.toString().toByteArray())
        server.stop()
        // Replaces the shared server field, then points PreferenceStore and ApiConfig at the new
        // URL so Splash uses it.
        server = StubServer(0, file).also { it.start() }
        PreferenceStore.get(context).setBaseUrl(server.baseUrl())
        ApiConfig.loadFromSettings(context)
        return server
    }

    private fun updateOffer(splash: Activity): android.app.Dialog {
        waitUntil("the update offer") { ShadowDialog.getLatestDialog() is UpdateDialog }
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun optionalUpdateCanBeSkipped() {
        useServerAskingUpdate(forced = false)
        val splash = startApp()
        val dialog = updateOffer(splash)
        val notNow = dialog.findViewById<View>(R.id.btnDialogNegative)
        // The optional offer labels its negative button "not now" and continues routing.
        assertEquals(splash.getString(R.string.text_not_now), (notNow as android.widget.TextView).text.toString())
        click(notNow)
        assertEquals(SignInActivity::class.java.name, startedNext(splash))
    }

    @Test
    fun forcedUpdateOnlyOffersUpdateOrExit() {
        useServerAskingUpdate(forced = true)
        val splash = startApp()
        val exit = updateOffer(splash).findViewById<android.widget.TextView>(R.id.btnDialogNegative)
        // The forced offer labels it "exit"; it finishes Splash and starts nothing.
        assertEquals(splash.getString(R.string.text_exit), exit.text.toString())
        click(exit)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
