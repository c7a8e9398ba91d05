package app.account

import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.elluminatiinc.eservices.R
import com.selmevik.ui.activity.MainActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class G5DebugTest : AccountSteps() {
    @Test
    fun debug() {
        signUp("15557900001")
        val main = launch(MainActivity::class.java)
        waitUntil("home section") { section(main) != null }
        val drawer = main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        println("G5 drawer open before: " + drawer.isDrawerOpen(GravityCompat.START))
        drawer.openDrawer(GravityCompat.START)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("G5 drawer open after: " + drawer.isDrawerOpen(GravityCompat.START))
        val list = main.findViewById<RecyclerView>(R.id.rcvDrawer)
        println("G5 list count=" + list.adapter?.itemCount + " children=" + list.childCount + " h=" + list.height)
        (0..8).forEach { println("G5 holder $it = " + list.findViewHolderForAdapterPosition(it)) }
        list.findViewHolderForAdapterPosition(3)?.itemView?.performClick()
        println("G5 tag=" + drawer.tag)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        println("G5 drawer open after click: " + drawer.isDrawerOpen(GravityCompat.START) + " section=" + section(main))
    }
}
