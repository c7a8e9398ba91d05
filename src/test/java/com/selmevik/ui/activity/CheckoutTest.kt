package com.selmevik.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.account.CardsFragment
import app.api.ApiClient
import app.binding.ActivityCheckoutBinding
import com.elluminatiinc.eservices.R
import com.selmevik.model.singletone.SaveData
import com.stripe.android.Stripe
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Jobs 7 and 8 of the booking issue: checkout, payment, thank-you, and the payments that do not go through. */
class CheckoutTest : OrderSteps() {

    // Rule: the totals with the tax included in the prices, and with the tax added on top.
    @Test
    fun totalsWithAndWithoutTax() {
        order("sp_cleaning_berlin", "sub_flat_clean" to 5, "sub_window_clean" to null)
        picked("co_sparkle", null, 110.0, 40.0)
        var view = binding(launch(CheckoutActivity::class.java))
        // 19 % included: 150 × 19 / 119 = 23.95 of tax, 126.05 before it.
        assertTotals(view, "tax included", 126.05, 23.95, 150.0)
        assertText(R.string.text_tax_included_in_service, view.paymentDetail.tvTaxInclude)

        // A removed line leaves the totals of the rest: 110 × 19 / 119 = 17.56.
        val lines = view.servicePayment.rcvRequestServices
        waitUntil("lines") { lines.childCount == 2 }
        lines.getChildAt(1).findViewById<View>(R.id.ivRemoveService).performClick()
        assertTotals(view, "line removed", 92.44, 17.56, 110.0)

        order("sp_plumbing_berlin", "sub_tap_repair" to null)
        picked(null, "pr_jonas", 45.0)
        view = binding(launch(CheckoutActivity::class.java))
        // 19 % on top: 45 + 8.55.
        assertTotals(view, "tax added", 45.0, 8.55, 53.55)
        assertText(R.string.text_tax_excluded_in_service, view.paymentDetail.tvTaxInclude)
    }

    // Job 7: pay cash, book, and the thank-you screen leads to the bookings or home.
    @Test
    fun cashBookingEndsOnThankYou() {
        signUp("15557000301")
        order("sp_cleaning_berlin", "sub_flat_clean" to 5, "sub_window_clean" to null)
        picked("co_sparkle", null, 110.0, 40.0)
        val checkout = launch(CheckoutActivity::class.java)
        gateways(checkout)
        assertEquals(2, SaveData.createServiceRequest!!.paymentType)

        binding(checkout).btnBookRequest.performClick()
        waitUntil("booked") { shadowOf(checkout).peekNextStartedActivity() != null }
        val booking = detail(server.lastBookingId())
        assertEquals("co_sparkle", booking.companyDetail?.id)
        assertEquals(150.0, booking.cashPayment)
        assertEquals("Alexanderplatz 1", booking.servicesAddresses?.single()?.address)

        val thanks = follow(checkout, ThankYouActivity::class.java)
        thanks.findViewById<View>(R.id.btnMyBooking).performClick()
        val bookings = shadowOf(thanks).nextStartedActivity
        assertEquals(MainActivity::class.java.name, bookings.component?.className)
        assertEquals(5, bookings.getIntExtra("request_code", 0))
        thanks.findViewById<View>(R.id.btnExploreHome).performClick()
        val home = shadowOf(thanks).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        assertFalse(home.hasExtra("request_code"))
    }

    // Job 7: a guest signs in first and comes back to the payment methods.
    @Test
    fun guestSignsInAndGetsThePaymentMethods() {
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        picked("co_sparkle", null, 40.0)
        val checkout = launch(CheckoutActivity::class.java)
        val view = binding(checkout)
        assertEquals(View.GONE, view.btnBookRequest.visibility)

        view.btnSignIn.performClick()
        val signIn = shadowOf(checkout).nextStartedActivityForResult
        assertEquals(SignInActivity::class.java.name, signIn.intent.component?.className)
        assertTrue(signIn.intent.getBooleanExtra("is_from", false))
        signUp("15557000302")
        shadowOf(checkout).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())

        gateways(checkout)
        assertEquals(View.VISIBLE, view.btnBookRequest.visibility)
        assertTrue(view.btnBookRequest.isEnabled)
        assertEquals(View.GONE, view.btnSignIn.visibility)
    }

    // Job 7: with the wallet switched on, the wallet pays what its balance allows and cash the rest.
    @Test
    fun walletPaysWhatItsBalanceAllows() {
        signIn("15550000001", "demo1234")   // the catalogue's user, with 20.00 in the wallet
        order("sp_plumbing_berlin", "sub_tap_repair" to null)
        picked(null, "pr_jonas", 45.0)
        val checkout = launch(CheckoutActivity::class.java)
        val view = binding(checkout)
        gateways(checkout)
        assertEquals(View.VISIBLE, view.llWallet.visibility)
        assertTrue(view.tvUsedWallet.text.contains(euro(20.0)))

        assertTrue("the server's wallet setting", view.switchWallet.isChecked)
        view.btnBookRequest.performClick()
        waitUntil("booked") { shadowOf(checkout).peekNextStartedActivity() != null }
        val booking = detail(server.lastBookingId())
        assertEquals(53.55, booking.totalServicePrice)
        assertEquals(20.0, booking.walletPayment)
        assertEquals(33.55, booking.cashPayment)
    }

    // Job 8 and rule: a web (Paystack) payment left unpaid books nothing; once paid, the booking goes through.
    @Test
    fun unpaidWebPaymentLeavesNoBooking() {
        signUp("15557000303")
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        picked("co_sparkle", null, 40.0)
        val checkout = launch(CheckoutActivity::class.java)
        val view = binding(checkout)
        tag(gateways(checkout), 2)
        assertEquals(5, SaveData.createServiceRequest!!.paymentType)

        view.btnBookRequest.performClick()
        val page = shadowOf(view.webView)
        waitUntil("payment page") { page.lastLoadedUrl != null }
        assertEquals(View.VISIBLE, view.webView.visibility)
        // Back from the page: the payment methods again.
        checkout.onBackPressed()
        assertEquals(View.VISIBLE, view.llMain.visibility)
        assertEquals(View.GONE, view.webView.visibility)

        // The payer reaches the result page without paying: the page says so and nothing is booked.
        fun pay(): String {
            val before = page.lastLoadedUrl
            view.btnBookRequest.performClick()
            waitUntil("payment page") { page.lastLoadedUrl != before }
            return page.lastLoadedUrl.replace("/checkout/", "/paystack_success/")
        }
        browse(view.webView, pay())
        waitUntil("payment failed") { texts(checkout.window.decorView).contains(checkout.getString(R.string.msg_payment_flied)) }
        assertEquals(View.VISIBLE, view.llMain.visibility)
        assertEquals(null, server.lastBookingId())

        // Paid this time: the same page books the service.
        server.setPaymentsSucceed(true)
        browse(view.webView, pay())
        waitUntil("booked") { shadowOf(checkout).peekNextStartedActivity() != null }
        assertEquals(ThankYouActivity::class.java.name, shadowOf(checkout).nextStartedActivity.component?.className)
        assertEquals(40.0, detail(server.lastBookingId()).otherPayment)
    }

    // Job 8 and rule: a card payment that the card stand-in leaves unpaid books nothing.
    @Test
    fun unpaidCardPaymentLeavesNoBooking() {
        signUp("15557000304")
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        picked("co_sparkle", null, 40.0)
        val checkout = launch(CheckoutActivity::class.java)
        val view = binding(checkout)
        val tags = gateways(checkout)

        // No card saved yet: the card tab asks for one first.
        tag(tags, 1)
        assertEquals(3, SaveData.createServiceRequest!!.paymentType)
        view.btnBookRequest.performClick()
        waitUntil("add a card first") { texts(checkout.window.decorView).contains(checkout.getString(R.string.error_add_card_first)) }

        val card = JSONObject().put("payment_method_id", "pm_card_visa").put("last_four", "4242").put("card_type", "visa")
        ApiClient.getInstance(context).apiService.addCard(ApiClient.jsonBody(card)).blockingFirst()
        val again = launch(CheckoutActivity::class.java)
        tag(gateways(again), 1)
        val cards = again.supportFragmentManager.fragments.filterIsInstance<CardsFragment>().single()
        waitUntil("saved card") { cards.selectedCard != null }
        binding(again).btnBookRequest.performClick()
        waitUntil("card confirmation") { shadowOf(again).peekNextStartedActivityForResult() != null }
        val confirmation = shadowOf(again).nextStartedActivityForResult
        assertEquals(Stripe.PAYMENT_REQUEST_CODE, confirmation.requestCode)
        shadowOf(again).receiveResult(confirmation.intent, Activity.RESULT_OK, Intent())
        waitUntil("refused") { texts(again.window.decorView).contains(again.getString(R.string.error_payment_auth)) }
        assertEquals(null, server.lastBookingId())
    }

    // Done when: a new user books two services through the provider lists and checkout, one now with cash and one at a
    // later slot with the wallet's balance and cash for the rest; both stand on the server as chosen.
    @Test
    fun newUserBooksTwoServices() {
        val referral = signIn("15550000001", "demo1234").referralCode
        signUp("15557000305", referral)   // the referral bonus puts 5.00 in the new user's wallet
        // A saved card, so that the card page's answer (which sets the wallet switch again) shows.
        ApiClient.getInstance(context).apiService.addCard(ApiClient.jsonBody(JSONObject().put("payment_method_id", "pm_card_visa"))).blockingFirst()
        val cardsAnswered = { checkout: CheckoutActivity -> waitUntil("the card page's list") {
            checkout.supportFragmentManager.fragments.filterIsInstance<CardsFragment>().singleOrNull()?.selectedCard != null } }

        order("sp_cleaning_berlin", "sub_flat_clean" to 5, "sub_window_clean" to null)
        var screen = launch(SelectProvidersActivity::class.java)
        val companies = tab<app.account.ProviderListFragment>(screen)
        waitUntil("companies") { names(companies).isNotEmpty() }
        row(companies, 0).findViewById<View>(R.id.llServices).performClick()
        var checkout = follow(screen, CheckoutActivity::class.java)
        gateways(checkout)
        cardsAnswered(checkout)
        binding(checkout).switchWallet.performClick()   // cash only for this one
        waitUntil("wallet switched off") { serverUser().isUseWallet == false }
        binding(checkout).btnBookRequest.performClick()
        waitUntil("first booking") { shadowOf(checkout).peekNextStartedActivity() != null }
        follow(checkout, ThankYouActivity::class.java)
        val first = server.lastBookingId()

        val later = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }
        order("sp_plumbing_berlin", "sub_tap_repair" to null, bookedAt = later.timeInMillis)
        screen = launch(SelectProvidersActivity::class.java)
        screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewpagerMain).currentItem = 1
        val providers = tab<app.account.ServiceByProviderFragment>(screen)
        waitUntil("providers") { names(providers) == listOf("Jonas Weber") }
        row(providers, 0).findViewById<View>(R.id.clProvider).performClick()
        checkout = follow(screen, CheckoutActivity::class.java)
        gateways(checkout)
        cardsAnswered(checkout)
        binding(checkout).switchWallet.performClick()
        waitUntil("wallet switched on") { serverUser().isUseWallet == true }
        binding(checkout).btnBookRequest.performClick()
        waitUntil("second booking") { shadowOf(checkout).peekNextStartedActivity() != null }
        follow(checkout, ThankYouActivity::class.java)

        val cleaning = detail(first)
        assertEquals(listOf("Home cleaning", "co_sparkle", "Alexanderplatz 1"),
            listOf(cleaning.serviceDetail?.name, cleaning.companyDetail?.id, cleaning.servicesAddresses?.single()?.address))
        assertEquals(false, cleaning.isScheduleRequest)
        assertEquals(listOf(150.0, 150.0, 0.0), listOf(cleaning.totalServicePrice, cleaning.cashPayment, cleaning.walletPayment))
        val plumbing = detail(server.lastBookingId())
        assertEquals(listOf("Plumbing", "pr_jonas", "Alexanderplatz 1"),
            listOf(plumbing.serviceDetail?.name, plumbing.providerDetail?.id, plumbing.servicesAddresses?.single()?.address))
        assertEquals(true, plumbing.isScheduleRequest)
        assertEquals(later.timeInMillis, plumbing.scheduleRequestBookedAt?.time)
        assertEquals(listOf(53.55, 5.0, 48.55), listOf(plumbing.totalServicePrice, plumbing.walletPayment, plumbing.cashPayment))
    }

    // ---------------------------------------------------------------------------------------------

    private fun assertText(text: Int, view: TextView) = assertEquals(view.context.getString(text), view.text.toString())

    private fun assertTotals(view: ActivityCheckoutBinding, what: String, services: Double, tax: Double, total: Double) {
        assertEquals(what, listOf(euro(services), euro(tax), euro(total)),
            listOf(view.paymentDetail.tvServicePrice, view.paymentDetail.tvTaxPrice, view.paymentDetail.tvTotalPrice).map { it.text.toString() })
        val order = SaveData.createServiceRequest!!
        assertEquals(what, listOf(tax, total), listOf(order.taxPrice, order.totalServicePrice))
    }

    /** Loads [url] as the WebView would: the page finishes, and the app reads its HTML through JavaScript. */
    private fun browse(webView: WebView, url: String) {
        val html = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.string()
        val page = shadowOf(webView)
        page.webViewClient.onPageFinished(webView, url)
        page.lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(html.replace("<", "\\u003C")))
        waitUntil("page read") { true }
    }
}
