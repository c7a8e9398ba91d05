package com.selmevik.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.BookingsFragment
import app.account.ContactUsFragment
import app.account.HistoryFragment
import app.account.PaymentFragment
import app.account.ProfileFragment
import app.account.ReferralFragment
import app.account.ServiceAddressFragment
import com.elluminatiinc.eservices.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 1: the drawer of the main screen and the sections it opens. */
class MainScreenTest : BookingSteps() {

    @Test
    fun drawerListsSectionsAndOpensEach() {
        loadSettings()
        signUp("15557000101")
        val main = launch(MainActivity::class.java)
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        val list = main.findViewById<RecyclerView>(R.id.rcvDrawer)
        waitUntil("home section") { section(main) is ServiceAddressFragment }

        // The toolbar's navigation button opens the drawer.
        navigationButton(main).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The header shows the signed-in user, the rows follow drawer_menu_item, the version row 1.2.5.
        val titles = main.resources.getStringArray(R.array.drawer_menu_item).toList()
        assertEquals(titles.size + 1, list.adapter!!.itemCount)
        assertEquals(listOf("Test User"), texts(row(list, 0)))
        assertEquals(titles, (1..titles.size).map { texts(row(list, it)).single() })
        assertTrue(texts(drawer).contains("1.2.5"))

        val expected = listOf(
            BookingsFragment::class.java, PaymentFragment::class.java, ProfileFragment::class.java,
            ReferralFragment::class.java, HistoryFragment::class.java, ContactUsFragment::class.java,
            ServiceAddressFragment::class.java
        )
        val positions = listOf(1, 2, 3, 4, 5, 6, 0)
        positions.zip(expected).forEach { (position, type) ->
            // A row tap closes the drawer and opens the section.
            if (!drawer.isDrawerOpen(GravityCompat.START)) {
                navigationButton(main).performClick()
                settle(drawer)
            }
            row(list, position + 1).performClick()
            settle(drawer)
            assertTrue(!drawer.isDrawerOpen(GravityCompat.START))
            waitUntil(type.simpleName) { type.isInstance(section(main)) }
            // A section opened while the previous one is still leaving gets its own requests' answers.
            if (type == PaymentFragment::class.java) {
                waitUntil("wallet balance") { main.findViewById<TextView>(R.id.tvWalletBalance)?.text?.isNotEmpty() == true }
            }
        }
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("drawer row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun section(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    private fun navigationButton(main: MainActivity): View {
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarLayout)
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
    }
}
