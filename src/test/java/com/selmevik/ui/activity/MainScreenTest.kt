/*
 * Drives the main screen through its navigation drawer under Robolectric. One test walks every
 * drawer row and checks the section fragment each one opens. The others check that a section
 * survives recreation, that a late services answer after leaving home does no harm, and that
 * network loss after a pause is reported. Each test loads settings and signs up a fresh user with
 * its own phone number before launching MainActivity. The private helpers find the toolbar's
 * navigation button, the drawer's rows and the fragment in fragmentContainer, and open() chains
 * them so a test reaches a section the way a user would.
 */
package com.selmevik.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.selmevik.model.singletone.SaveData
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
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
        // The DrawerLayout is taken as the first child of the content frame; the cast fails the
        // test if the layout's root is anything else.
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        val list = main.findViewById<RecyclerView>(R.id.rcvDrawer)
        waitUntil("home section") { section(main) is ServiceAddressFragment }

        // The toolbar's navigation button opens the drawer.
        navigationButton(main).performClick()
        settle(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // The header shows the signed-in user, the rows follow drawer_menu_item, the version row 1.2.5.
        val titles = main.resources.getStringArray(R.array.drawer_menu_item).toList()
        // Adapter row 0 is the header with the user's name, so the titles sit at rows 1 to
        // titles.size; with n titles the adapter holds n + 1 rows.
        assertEquals(titles.size + 1, list.adapter!!.itemCount)
        assertEquals(listOf("Test User"), texts(row(list, 0)))
        assertEquals(titles, (1..titles.size).map { texts(row(list, it)).single() })
        assertTrue(texts(drawer).contains("1.2.5"))

        val expected = listOf(
            BookingsFragment::class.java, PaymentFragment::class.java, ProfileFragment::class.java,
            ReferralFragment::class.java, HistoryFragment::class.java, ContactUsFragment::class.java,
            ServiceAddressFragment::class.java
        )
        // Drawer positions in the order they are visited: every other section first and position
        // 0, the home section, last, so home is reopened from another section. zip pairs each
        // position with the fragment class expected for it.
        val positions = listOf(1, 2, 3, 4, 5, 6, 0)
        positions.zip(expected).forEach { (position, type) ->
            // A row tap closes the drawer and opens the section.
            if (!drawer.isDrawerOpen(GravityCompat.START)) {
                navigationButton(main).performClick()
                settle(drawer)
            }
            // Drawer position p is adapter row p + 1 because of the header row.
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

    // Home left while the device's location is still being named: the late services answer finds no view and is dropped.
    @Test
    fun leavingHomeWhileItsLocationIsNamedDropsTheLateAnswer() {
        loadSettings()
        signUp("15557000102")
        grantLocationUpFront()
        placeDevice(52.52, 13.405)
        val io = TestScheduler()
        // Work subscribed on the io scheduler now runs only when triggerActions is called, which
        // holds the location and services answers until home has been left.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val main = launch(MainActivity::class.java)
            geocoder(home(main)).setFromLocation(listOf(address(52.52, 13.405, "Berlin")))
            // Drawer position 6 opens the contact section, replacing home before any io work has
            // run.
            open(main, 6, ContactUsFragment::class.java)
            // Each round runs the io work queued so far and then lets 200 ms pass on the main
            // looper, so work queued by one round's answers runs in the next; three rounds are
            // done.
            repeat(3) {
                io.triggerActions()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            }
            // The address is still stored although the home view is gone, and no text containing
            // "Exception" may be on screen.
            assertEquals("city_berlin", SaveData.serviceAddress?.cityId)
            assertTrue(texts(main.window.decorView).none { it.contains("Exception") })
        } finally {
            // Resets the io scheduler to the default even when an assertion fails, so later tests
            // are not left on the TestScheduler.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    // The main screen recreated (e.g. turned) keeps the section the drawer opened, the wallet with its pages included.
    @Test
    fun recreatedMainScreenKeepsItsSection() {
        loadSettings()
        signUp("15557000103")
        val main = launch(MainActivity::class.java)
        waitUntil("home section") { section(main) is ServiceAddressFragment }
        open(main, 2, PaymentFragment::class.java)
        waitUntil("wallet balance") { main.findViewById<TextView>(R.id.tvWalletBalance)?.text?.isNotEmpty() == true }
        // recreate() destroys the activity and builds a new one from its saved state; get()
        // returns the new instance, which the rest of the test reads.
        val again = controllerOf(main).recreate().get()
        waitUntil("the restored section") { section(again) != null }
        // One more second on the main looper lets any late section switch happen before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(section(again) is PaymentFragment)
    }

    // The network is watched again after a pause (a dialog or another window over the screen): its loss is shown.
    @Test
    fun networkLossAfterAPauseIsShown() {
        loadSettings()
        signUp("15557000104")
        val main = launch(MainActivity::class.java)
        controllerOf(main).pause().resume()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork!!
        // The loss is made on the shadow connectivity manager: first no active network info, then
        // onLost on every registered callback. toList() iterates a copy, so a callback that
        // unregisters itself cannot disturb the loop.
        shadowOf(manager).setActiveNetworkInfo(null)
        shadowOf(manager).networkCallbacks.toList().forEach { it.onLost(network) }
        // The message counts whether it shows in the activity's own views or in any dialog that is
        // showing.
        waitUntil("the no-internet message") { texts(main.window.decorView.rootView).contains(main.getString(R.string.msg_internet_enable)) ||
            ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).contains(main.getString(R.string.msg_internet_enable)) } }
    }

    /** Opens the section at drawer [position] through the drawer. */
    private fun open(main: MainActivity, position: Int, type: Class<*>) {
        // It clicks the navigation button without checking the drawer, so it expects the drawer to
        // be closed; the loop in drawerListsSectionsAndOpensEach checks this instead.
        val drawer = main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout
        navigationButton(main).performClick()
        settle(drawer)
        row(main.findViewById(R.id.rcvDrawer), position + 1).performClick()
        settle(drawer)
        waitUntil(type.simpleName) { type.isInstance(section(main)) }
    }

    /**
     * Scrolls first and then waits for the holder, because a RecyclerView only has holders for
     * rows it has laid out. The view returned is the one on screen, so a click on it reaches the
     * real row.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("drawer row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The fragment now in fragmentContainer, or null while none is attached.
     */
    private fun section(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /**
     * The navigation icon is taken as the first ImageButton among the toolbar's children; first()
     * throws NoSuchElementException when there is none.
     */
    private fun navigationButton(main: MainActivity): View {
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbarLayout)
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }
    }
}
