/*
 * Exercises the saved-card list of the payment section against the server. Cards added straight
 * through the API appear as rows, a row tap makes that card the default, and a row's select button
 * deletes it. New cards go through the Stripe card widget in a dialog. Rows are read only after
 * the adapter reports the wanted count and layout has settled, because view holders exist only for
 * laid-out rows. Server state is checked through serverCards rather than the screen alone.
 */
package app.account

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.selmevik.ui.activity.MainActivity
import com.stripe.android.Stripe
import com.stripe.android.view.CardMultilineWidget
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Job 2: the saved cards of the card gateway (list, default, delete, add through Stripe). */
class CardsTest : AccountSteps() {

    /**
     * Reads the cards straight from the server; a null list counts as empty.
     */
    private fun serverCards() = api.getCardList(ApiClient.jsonBody(JSONObject())).blockingFirst().cards.orEmpty()

    private fun cardList(main: MainActivity): RecyclerView {
        // The card list lives in a child CardsFragment of the current section, so this waits until
        // that child has a view, since requireView below would throw otherwise.
        waitUntil("card tab") { section(main)?.childFragmentManager?.fragments?.any { it is CardsFragment && it.view != null } == true }
        return section(main)!!.childFragmentManager.fragments.first { it is CardsFragment }
            .requireView().findViewById(R.id.rcvCreditCard)
    }

    private fun rows(list: RecyclerView, count: Int): List<View> {
        // Waits for the adapter count, then lets layout run so every position below count has a
        // holder; a missing holder fails on the null assertion.
        waitUntil("$count card rows") { list.adapter?.itemCount == count }
        settle()
        return (0 until count).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Saves a card on the server without the UI, from a payment method id and the last four
     * digits.
     */
    private fun addCard(paymentMethod: String, lastFour: String) = api.addCard(ApiClient.jsonBody(
        JSONObject().put("payment_method_id", paymentMethod).put("last_four", lastFour))).blockingFirst()

    @Test
    fun cardsAreListedMadeDefaultAndDeleted() {
        signUp("15557400001")
        // The first card added is expected in row 0 and as the default.
        addCard("pm_first", "4242")
        addCard("pm_second", "5556")
        val main = openSection(2)
        val list = cardList(main)
        val rows = rows(list, 2)
        // Rows show the last four digits behind four asterisks, e.g. 4242 as ****4242.
        assertEquals("****4242", rows[0].findViewById<TextView>(R.id.tvCardLastFour).text.toString())
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.tvCardDefault).visibility)

        // Tapping the second row makes that card the default, and the server's answer is the
        // check.
        rows[1].performClick()
        waitUntil("second card is the default") { serverCards().firstOrNull { it?.isDefault == true }?.lastFour == "5556" }
        // Rows are fetched again because earlier holders may have been rebound; deleting through
        // row 0 must leave only the 5556 card.
        rows(list, 2)[0].findViewById<View>(R.id.btnSelectCard).performClick()
        waitUntil("first card deleted") { serverCards().map { it?.lastFour } == listOf("5556") }
        rows(list, 1)
    }

    @Test
    fun addingACardAnswersUnpaidUnlessStripeSaysPaid() {
        signUp("15557400002")
        val main = openSection(2)
        val list = cardList(main)
        // Fills the card widget in the newest dialog, submits it, and calls answerStarted so the
        // flow started by the add can finish.
        fun add() {
            main.findViewById<View>(R.id.btnAddNewCard).performClick()
            settle()
            val widget = ShadowDialog.getLatestDialog().findViewById<CardMultilineWidget>(R.id.cardMultilineWidget)
            widget.cardNumberEditText.setText("4242424242424242")
            widget.expiryDateEditText.setText("12/40")
            widget.cvcEditText.setText("123")
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDialogAdd).performClick()
            answerStarted(main)
        }
        add()
        // With Stripe left unpaid, the add must end in the payment-auth message and save no card.
        waitUntil("unpaid answer") { shown(main, main.getString(R.string.error_payment_auth)) }
        assertEquals(0, serverCards().size)

        // From here Stripe reports paid, so the same add must save exactly one card and list one
        // row.
        Stripe.setTestPaid(true)
        add()
        rows(list, 1)
        // The server keeps only the last four digits of the typed number.
        assertEquals("4242", serverCards().single()!!.lastFour)
    }
}
