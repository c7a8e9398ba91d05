/*
 * Tests the wallet part of the payment section: the balance, the use-wallet switch, amount checks,
 * card and web top-ups, the history, and leaving the section while its card list still loads. The
 * section holds a two-page pager, one page per gateway, and openWallet waits for both pages before
 * any view is used. submit moves the pager to a page, presses the add button once to reveal the
 * amount field if needed, and presses it again to send. Server state is read back through the
 * payment-gateways call. Balances are compared as text from the EUR formatter.
 */
package app.account

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.ApiClient
import app.core.CurrencyFormatter
import com.elluminatiinc.eservices.R
import com.google.android.material.tabs.TabLayout
import com.selmevik.ui.activity.MainActivity
import com.selmevik.ui.activity.WalletHistoryActivity
import com.stripe.android.Stripe
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 1: the wallet section (balance, use-wallet switch, top-up, history). */
class WalletTest : AccountSteps() {

    private fun openWallet(): MainActivity {
        val main = openSection(2)
        // Two pager pages, one per gateway tab; a missing pager or adapter counts as zero.
        waitUntil("wallet tabs") { (main.findViewById<ViewPager>(R.id.pagerPayment)?.adapter?.count ?: 0) == 2 }
        return main
    }

    private fun balance(main: MainActivity) = view<TextView>(main, R.id.tvWalletBalance).text.toString()

    /**
     * Expected balances come from the EUR formatter, so the text follows the formatter rather than
     * a hard-coded symbol or separator.
     */
    private fun euros(amount: Double) = CurrencyFormatter.getInstance().getFormatter("EUR").format(amount)

    private fun serverWallet() = api.getPaymentGateways(ApiClient.jsonBody(JSONObject())).blockingFirst()

    private fun savedCard() = api.addCard(ApiClient.jsonBody(
        JSONObject().put("payment_method_id", "pm_saved").put("last_four", "4242"))).blockingFirst()

    /** Opens the amount field, types [amount] and submits it on the gateway tab [tab]. */
    private fun submit(main: MainActivity, tab: Int, amount: String) {
        view<ViewPager>(main, R.id.pagerPayment).currentItem = tab
        val add = view<View>(main, R.id.btnAddWallet)
        // The first press only reveals the amount field; once it is visible, the next press sends
        // the typed amount.
        if (view<View>(main, R.id.etEnterWalletAmount).visibility != View.VISIBLE) add.performClick()
        view<EditText>(main, R.id.etEnterWalletAmount).setText(amount)
        add.performClick()
    }

    @Test
    fun balanceAndUseWalletSwitch() {
        signUp("15557100001")
        savedCard()
        val main = openWallet()
        // A fresh user starts with a balance of zero.
        waitUntil("balance") { balance(main) == euros(0.0) }
        // The card tab's fetch sets the switch again; it has answered once its card is listed.
        waitUntil("card listed") { main.findViewById<RecyclerView>(R.id.rcvCreditCard)?.adapter?.itemCount == 1 }
        val switch = view<android.widget.CompoundButton>(main, R.id.switchWallet)
        // The switch is on once the card fetch has answered.
        assertTrue(switch.isChecked)
        switch.performClick()
        // Turning the switch off is checked on the server, not on the screen.
        waitUntil("wallet switched off on the server") { serverWallet().isUseWallet == false }
    }

    @Test
    fun amountChecks() {
        signUp("15557100002")
        val main = openWallet()
        // An empty amount is refused on the field, before any request.
        submit(main, 0, "")
        assertEquals(main.getString(R.string.error_valid_ammount), view<EditText>(main, R.id.etEnterWalletAmount).error)
        // The card tab needs a saved card first.
        submit(main, 0, "10")
        waitUntil("add a card first") { shown(main, main.getString(R.string.error_add_card_first)) }
        // The server refuses a zero amount; its answer is shown and the progress goes away.
        submit(main, 1, "0")
        waitUntil("server refuses the amount") { shown(main, "valid amount") }
        // No dialog, or one no longer showing, means the progress is gone.
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun cardTopUpUnpaidLeavesTheBalanceAndPaidAddsIt() {
        signUp("15557100006")
        savedCard()
        val main = openWallet()
        // The card must be listed before submitting, or the card tab answers with the add-a-card
        // message as in amountChecks.
        waitUntil("saved card listed") {
            main.findViewById<RecyclerView>(R.id.rcvCreditCard)?.adapter?.itemCount == 1
        }
        submit(main, 0, "10")
        answerStarted(main)
        waitUntil("unpaid answer") { shown(main, main.getString(R.string.error_payment_auth)) }
        // After an unpaid answer, neither the screen nor the server balance may move.
        assertEquals(euros(0.0), balance(main))
        assertEquals(0.0, serverWallet().wallet!!, 0.0)

        // Both Stripe and the server must report success for the top-up to land; typing 10 must
        // then give a balance of 10.0.
        Stripe.setTestPaid(true)
        server.setPaymentsSucceed(true)
        submit(main, 0, "10")
        answerStarted(main)
        waitUntil("balance topped up") { balance(main) == euros(10.0) }
        assertEquals(10.0, serverWallet().wallet!!, 0.0)
    }

    @Test
    fun leavingTheWalletWhileItsCardsLoadLeavesNoErrorBehind() {
        signUp("15557100007")
        // Requests wait here until triggered, so the card list can be left unanswered.
        val io = TestScheduler()
        // Every io request goes to this scheduler until the handler is reset in finally, which
        // keeps the other tests unaffected.
        RxJavaPlugins.setIoSchedulerHandler { io }
        try {
            val main = openSection(2)
            // Queued work runs only until the card list view exists; work queued after that stays
            // waiting.
            waitUntil("card page asking for its list") {
                (main.findViewById<View>(R.id.rcvCreditCard) != null).also { if (!it) io.triggerActions() }
            }
            // The drawer is the first child of the content view.
            val drawer = view<android.view.ViewGroup>(main, android.R.id.content).getChildAt(0) as DrawerLayout
            drawer.openDrawer(GravityCompat.START)
            settle(drawer)
            val rows = view<RecyclerView>(main, R.id.rcvDrawer)
            // Row 4 must be scrolled into view before its holder exists; it is the row expected to
            // open the profile.
            rows.scrollToPosition(4)
            waitUntil("drawer rows") { rows.findViewHolderForAdapterPosition(4) != null }
            rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
            settle(drawer)
            waitUntil("profile") { section(main) is ProfileFragment }
            settle()
            // The payment section is gone from the fragments before the held requests are
            // released.
            assertTrue(main.supportFragmentManager.fragments.none { it is PaymentFragment })
            // Releasing the held card request now, with its page gone, must leave no message
            // containing "Exception".
            io.triggerActions()
            settle()
            assertFalse(shown(main, "Exception"))
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    @Test
    fun webTopUpOpensThePageAndStaysUnpaid() {
        signUp("15557100003")
        val main = openWallet()
        // One titled tab per gateway; a tap on a tab opens its page.
        val tabs = view<TabLayout>(main, R.id.tabPayment)
        // Tab titles follow gateway order: Stripe first, then Paystack.
        assertEquals(listOf(main.getString(R.string.text_stripe), main.getString(R.string.text_paystack)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // A tap on tab 1 moves the pager to page 1.
        tabs.getTabAt(1)!!.view.performClick()
        assertEquals(1, view<ViewPager>(main, R.id.pagerPayment).currentItem)
        submit(main, 1, "25")
        val web = view<WebView>(main, R.id.webView)
        // The web tab loads a checkout page into the WebView, and its URL must contain the
        // paystack checkout path.
        waitUntil("payment page") { shadowOf(web).lastLoadedUrl?.contains("paystack/checkout/") == true }
        assertEquals(View.VISIBLE, web.visibility)
        // The page replaces the main layout, and the wallet receives nothing while it is open.
        assertEquals(View.GONE, view<View>(main, R.id.llMain).visibility)
        assertEquals(0.0, serverWallet().wallet!!, 0.0)
    }

    @Test
    fun historyListsWhatTheServerHolds() {
        val referrer = signUp("15557100004")
        // Signing up with the first user's referral code is where the single history row is
        // expected to come from.
        signUp("15557100005", referral = referrer.referralCode!!)
        val main = openWallet()
        view<View>(main, R.id.btnViewWalletHistory).performClick()
        // The history opens as its own activity.
        val history = follow(main, WalletHistoryActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.rcvWalletHistory)
        waitUntil("history rows") { (list.adapter?.itemCount ?: 0) == 1 }
        settle()
        val row = texts(list)
        // The collected row texts serve as the failure message.
        assertTrue(row.toString(), row.contains(history.getString(R.string.wallet_comment_id_4)))
    }
}
