package support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import org.robolectric.RuntimeEnvironment
import app.core.PreferenceStore
import app.helper.ApiConfig
import com.selmevik.model.singletone.SaveData
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/**
 * Base of the app's tests: a fresh replacement server on loopback for each test, the app's own
 * server-URL setting pointed at it, and the process-wide singletons of the app reset.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer
    val context: Context get() = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<*>>()

    @Before
    fun startServer() {
        resetSingletons()
        server = StubServer(0)
        pointAppAtServer()
    }

    /** Replaces the test's server by [other] (e.g. one with another catalogue), with the app pointed at it. */
    fun useServer(other: StubServer) {
        server.stop()
        resetSingletons()
        server = other
        pointAppAtServer()
    }

    private fun pointAppAtServer() {
        server.start()
        val preferences = PreferenceStore.get(context)
        preferences.setBaseUrl(server.baseUrl())
        preferences.setImageUrl(server.baseUrl())
        ApiConfig.loadFromSettings(context)
    }

    @After
    fun stopServer() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        resetSingletons()
    }

    /** Starts an activity as the system would, through its whole start-up. */
    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(type, intent ?: Intent(context, type))
        controllers.add(controller)
        return controller.setup().get()
    }

    /** The controller that drives [activity] on through its lifecycle (pause, resume, recreate). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> controllerOf(activity: T): ActivityController<T> =
        controllers.first { it.get() === activity } as ActivityController<T>

    /** Starts the activity that [from] asked to start last, or fails if it asked for none. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started no activity")
        if (intent.component?.className != type.name) {
            throw AssertionError("expected ${type.simpleName}, got ${intent.component?.className}")
        }
        return launch(type, intent)
    }

    /**
     * The screen started over [activity] (by [started], for a result) finished: as the system does, [activity]
     * was stopped meanwhile, restarts, gets [resultCode] and [data], and resumes.
     */
    fun returnTo(activity: Activity, started: Intent, resultCode: Int, data: Intent?) {
        val controller = controllers.first { it.get() === activity }
        controller.pause().stop().restart()
        shadowOf(activity).receiveResult(started, resultCode, data)
        controller.resume()
    }

    /** Lets the main thread run, with the server answering on other threads, until [done]. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs the drawer's slide to its end; Robolectric draws no frames, so each frame's computeScroll is called here. */
    fun settle(drawer: DrawerLayout) = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    /** Waits until a dialog of type [T] shows, and returns it. */
    inline fun <reified T : android.app.Dialog> waitForDialog(): T {
        var found: T? = null
        waitUntil(T::class.java.simpleName) {
            found = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }
            found != null
        }
        return found!!
    }

    /** Reports a connected network to every registered callback, as the device would. */
    fun reportNetworkAvailable() {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(network!!) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** All texts shown under [view], in layout order. */
        fun texts(view: View): List<String> {
            val out = ArrayList<String>()
            fun walk(v: View) {
                if (v.visibility != View.VISIBLE) return
                if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(view)
            return out
        }

        /**
         * The app keeps clients and stores in static fields, and material's snackbar queue is one
         * too (bound to the previous test's main looper); each test starts without them.
         */
        fun resetSingletons() {
            for ((name, member) in listOf("app.api.ApiClient" to "instance", "app.core.PreferenceStore" to "instance",
                    "app.core.NetworkMonitor" to "instance",
                    "com.google.android.material.snackbar.SnackbarManager" to "snackbarManager")) {
                val field = Class.forName(name).getDeclaredField(member)
                field.isAccessible = true
                field.set(null, null)
            }
            SaveData.user = null
            SaveData.serviceAddress = null
            SaveData.createServiceRequest = null
        }
    }
}
