package start

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import com.selmevik.ui.activity.SplashActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import support.AppTest
import java.io.File

/**
 * The README's start command (not part of the test run): starts the replacement server on
 * loopback, points the app's stored server URL at it, launches SplashActivity on a fresh install,
 * lets it route as it does, and prints the screen it reached. Where Robolectric's native graphics
 * run, it also writes that screen to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        println("replacement server: ${server.baseUrl()}")
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = launch(SplashActivity::class.java)
        reportNetworkAvailable()
        waitUntil("Splash to route", 30_000) { shadowOf(splash).peekNextStartedActivity() != null }
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val reached = launch(Class.forName(next.component!!.className) as Class<Activity>, next)
        waitUntil("the screen to settle", 5_000) { true }
        val root = reached.window.decorView.rootView
        println("screen reached: ${reached.javaClass.name}")
        texts(root).forEach { println("  text: $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/start-screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("picture: ${file.absolutePath}")
        } catch (e: Throwable) {
            println("no picture: native graphics did not run here (${e.javaClass.simpleName})")
        }
    }
}
