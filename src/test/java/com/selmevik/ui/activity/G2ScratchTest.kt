package com.selmevik.ui.activity

import android.os.Looper
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.elluminatiinc.eservices.R
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class G2ScratchTest : BookingSteps() {
    @Test
    fun drawer() {
        loadSettings()
        signUp("15557000999")
        val main = launch(MainActivity::class.java)
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarLayout)
        println("G2DBG children=" + (0 until toolbar.childCount).map { (toolbar.getChildAt(it) as Any).javaClass.simpleName })
        println("G2DBG lockmode=" + drawer.getDrawerLockMode(GravityCompat.START) + " laidout=" + drawer.isLaidOut + " w=" + drawer.width)
        drawer.openDrawer(GravityCompat.START)
        for (i in 0 until 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            println("G2DBG open=" + drawer.isDrawerOpen(GravityCompat.START) + " visible=" + drawer.isDrawerVisible(GravityCompat.START))
        }
    }
}
