package com.selmevik.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.elluminatiinc.eservices.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Issue 13, jobs 3 to 5: the invoice of a completed booking, rating its provider, and the history with its detail. */
class HistoryTest : AfterBookingSteps() {

    // Jobs 3 and 4: the invoice shows the services, tax and totals; the rating reaches the server and its answer
    // comes back to the invoice, which then offers no second review.
    @Test
    fun invoiceThenRatingComesBack() {
        signIn()
        val id = book()
        assertTrue(server.setBookingStatus(id, 10))
        val intent = Intent(context, InvoiceActivity::class.java).putExtra("service_request", detail(id))
        val invoice = launch(InvoiceActivity::class.java, intent)
        val shown = texts(invoice.window.decorView)
        // 30 € with 19 % tax included; the demo user's wallet pays 20 € of it, cash the rest.
        assertTrue(shown.toString(), shown.containsAll(listOf("Window cleaning", "Anna Keller", "€30", "€4.79",
            context.getString(R.string.text_tax_included_in_service), "€20", "Cash amount", "€10")))

        rate(invoice, 4f, "Spotless windows")
        assertEquals(4.0, detail(id).userToProviderRate)
        assertEquals(View.GONE, invoice.findViewById<View>(R.id.btnGiveReview).visibility)
        shows(invoice, "Thank you for your review.")
    }

    // Job 5: completed and cancelled bookings stand in the history; the completed one's detail offers the review,
    // whose answer comes back to it.
    @Test
    fun historyDetailAndItsReview() {
        signIn()
        val done = book()
        book()
        assertTrue(server.setBookingStatus(done, 10))
        assertTrue(server.setBookingStatus(server.lastBookingId(), 103))
        val main = launch(MainActivity::class.java, Intent(context, MainActivity::class.java).putExtra("goto_history", true))
        waitUntil("the history") { main.findViewById<RecyclerView>(R.id.rcvHistory)?.adapter?.itemCount == 2 }
        val list = main.findViewById<RecyclerView>(R.id.rcvHistory)
        assertEquals(View.VISIBLE, row(list, 0).findViewById<View>(R.id.tvCanceled).visibility)
        assertEquals(View.GONE, row(list, 1).findViewById<View>(R.id.tvCanceled).visibility)

        click(row(list, 1).findViewById(R.id.clItemView))
        val detail = follow(main, HistoryDetailActivity::class.java)
        // The review button shows from the start; the provider's name only once the detail has come.
        shows(detail, "Anna Keller")
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.btnGiveReview).visibility)
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Window cleaning", "Anna Keller")))
        rate(detail, 5f, "")
        assertEquals(5.0, detail(done).userToProviderRate)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btnGiveReview).visibility)
        shows(detail, "Thank you for your review.")
    }

    /** Taps the review button of [screen], rates in Feedback and hands Feedback's result back to [screen]. */
    private fun rate(screen: Activity, stars: Float, comment: String) {
        click(screen.findViewById(R.id.btnGiveReview))
        val feedback = follow(screen, FeedbackActivity::class.java)
        feedback.findViewById<RatingBar>(R.id.ratingUser).rating = stars
        feedback.findViewById<EditText>(R.id.etFeedbackComment).setText(comment)
        click(feedback.findViewById(R.id.btnFeedbackSubmit))
        waitUntil("the review to be sent") { feedback.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).resultCode)
        returnTo(screen, feedback.intent, Activity.RESULT_OK, shadowOf(feedback).resultIntent)
    }
}
