package com.selmevik.ui.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.api.DateFormatter
import app.dialog.ThreeOptionsDialog
import com.elluminatiinc.eservices.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selmevik.model.datamodal.BookRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** Issue 13, jobs 1 and 2: the bookings list, and tracking a booking through the provider's moves, cancel and a proposed time. */
class TrackingTest : AfterBookingSteps() {

    // Job 1: the bookings come grouped (ongoing, then scheduled, each with its services) and a booking opens its tracking.
    @Test
    fun bookingsListOpensTracking() {
        signIn()
        val now = book()
        book(bookedAt = System.currentTimeMillis() + 86_400_000L)
        val main = launch(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("request_code", 5))
        waitUntil("the bookings") { main.findViewById<RecyclerView>(R.id.rcvBooking)?.adapter?.itemCount == 4 }
        val list = main.findViewById<RecyclerView>(R.id.rcvBooking)
        row(list, 0)
        val shown = texts(list)
        assertTrue(shown.indexOf("Ongoing services") in 0 until shown.indexOf("Scheduled services"))
        assertEquals(2, shown.count { it.contains("• Window cleaning") })

        click(row(list, 1).findViewById<View>(R.id.clItemView))
        val track = follow(main, TrackServiceActivity::class.java)
        assertEquals(now, track.intent.getParcelableExtra<BookRequest>("service_request")?.id)
        shows(track, status(0))
    }

    // Job 2 and the statuses it branches on: the booking, its pin and provider, then accepted, on the way, started
    // (no more cancel) and completed, which opens the invoice; each move arrives as a push.
    @Test
    fun trackingFollowsTheProviderToTheInvoice() {
        signIn()
        val id = book()
        val track = track(id)
        val shown = texts(track.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Home cleaning", "Anna Keller", "€30")))
        var map: GoogleMap? = null
        (track.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        waitUntil("the map") { map != null }
        val pin = map!!.markers.single().position
        assertEquals(52.52 to 13.405, pin.latitude to pin.longitude)
        click(track.findViewById(R.id.btnCall))
        assertEquals("tel:+491701234567", shadowOf(track).nextStartedActivity.dataString)
        assertTrue(cancelItem(track).isVisible)

        for ((status, code) in listOf(1 to "55", 3 to "56", 7 to "59")) {
            providerMoves(id, status, code)
            shows(track, status(status))
        }
        assertFalse(cancelItem(track).isVisible)
        providerMoves(id, 10, "58")
        waitUntil("the invoice") { shadowOf(track).peekNextStartedActivity() != null }
        val invoice = follow(track, InvoiceActivity::class.java)
        assertTrue(texts(invoice.window.decorView).contains("Anna Keller"))
    }

    // Job 2, cancel: without a reason the sheet stays open; with one the booking is cancelled and tracking closes.
    @Test
    fun cancelWithAReason() {
        signIn()
        val id = book()
        val track = track(id)
        val sheet = openCancelSheet(track)
        click(sheet.findViewById<View>(R.id.rbOther)!!)
        click(sheet.findViewById<View>(R.id.btnDialogOk)!!)
        shows(sheet, context.getString(R.string.error_add_valid_cancellation_reason))
        assertTrue(sheet.isShowing)

        click(sheet.findViewById<View>(R.id.rbReason2)!!)
        click(sheet.findViewById<View>(R.id.btnDialogOk)!!)
        waitUntil("tracking to close") { track.isFinishing }
        assertEquals(103, detail(id).requestStatus)
    }

    // Branch: the provider started before the user cancelled; the server refuses and tracking stays with its reason.
    @Test
    fun cancelRefusedOnceStarted() {
        signIn()
        val id = book()
        val track = track(id)
        assertTrue(server.setBookingStatus(id, 7))
        val sheet = openCancelSheet(track)
        click(sheet.findViewById<View>(R.id.btnDialogOk)!!)
        shows(track, "This booking can no longer be cancelled.")
        assertFalse(track.isFinishing)
        assertEquals(7, detail(id).requestStatus)
    }

    // Branches 105 and 106: the provider cancels or closes; tracking goes back, to the bookings when a push opened it.
    @Test
    fun closedBookingLeavesTracking() {
        signIn()
        val listed = book()
        val pushed = book()
        val fromList = track(listed)
        providerMoves(listed, 105, "60")
        waitUntil("tracking to close") { fromList.isFinishing }

        val fromPush = track(pushed, fromPush = true)
        providerMoves(pushed, 106, "61")
        waitUntil("the bookings") { shadowOf(fromPush).peekNextStartedActivity() != null }
        val next = shadowOf(fromPush).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(5, next.getIntExtra("request_code", 0))
    }

    // Branch 0 with a proposed time: the company's time is offered, and accepting it books the booking at that time.
    @Test
    fun acceptsTheProposedTime() {
        signIn()
        val id = book()
        val track = track(id)
        val time = System.currentTimeMillis() + 2 * 86_400_000L
        assertTrue(server.proposeTime(id, time))
        pushArrives(id, "62")
        var dialog: ThreeOptionsDialog? = null
        waitUntil("the proposed time") {
            dialog = ShadowDialog.getShownDialogs().filterIsInstance<ThreeOptionsDialog>().lastOrNull { it.isShowing }
            dialog != null
        }
        shows(dialog!!, DateFormatter.formatDate(Date(time)))
        click(dialog!!.findViewById<View>(R.id.btnFirstOption)!!)
        shows(track, status(1))
        assertFalse(dialog!!.isShowing)
        assertEquals(time, detail(id).scheduleRequestBookedAt?.time)
    }

    /** Taps the toolbar's cancel item, as the user would, and returns the sheet it opens. */
    private fun openCancelSheet(track: TrackServiceActivity): BottomSheetDialog {
        find(track.window.decorView, Toolbar::class.java)!!.menu.performIdentifierAction(R.id.menuItem1, 0)
        waitUntil("the cancel sheet") { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }
}
