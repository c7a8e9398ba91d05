/*
 * Tests the provider choice screen and its two tabs, companies and single providers, against a
 * stub server whose catalogue a test can edit. Each test first sets up the order through order(),
 * then launches SelectProvidersActivity and reads rows through the tab fragments' adapters. A pick
 * is checked through the order stored in SaveData and the next started activity. Sort and filter
 * are driven through their bottom sheets. Catalogue edits start a new stub server from an edited
 * copy of the JSON and have to happen before the screen is launched.
 */
package com.selmevik.ui.activity

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.account.ProviderListFragment
import app.account.ServiceByProviderFragment
import app.binding.FragmentNormalProviderListBinding
import com.elluminatiinc.eservices.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.os.Looper
import androidx.fragment.app.Fragment
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.robolectric.Robolectric
import com.google.gson.JsonParser
import com.selmevik.component.view.CustomTagView
import com.selmevik.model.singletone.SaveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.nio.file.Files
import java.nio.file.Paths

/** Job 6 of the booking issue (choose a company or a provider), the company sort and filter, and no offer at all. */
class ProvidersTest : OrderSteps() {

    // Job 6: the by-company tab lists the offers with their prices; a pick opens checkout with that company.
    @Test
    fun companyTabListsOffersAndPickOpensCheckout() {
        // Five hours of flat cleaning plus window cleaning, which has no hours.
        order("sp_cleaning_berlin", "sub_flat_clean" to 5, "sub_window_clean" to null)
        val screen = launch(SelectProvidersActivity::class.java)
        val list = tab<ProviderListFragment>(screen)
        waitUntil("companies") { names(list) == listOf("Sparkle Cleaning GmbH") }

        // Tapping the services area of the company row picks that company.
        row(list, 0).findViewById<View>(R.id.llServices).performClick()
        assertEquals(CheckoutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val order = SaveData.createServiceRequest!!
        assertEquals("co_sparkle", order.providerTypeId)
        // A company pick leaves the provider id empty.
        assertEquals("", order.providerId)
        // The company's 70 for three hours plus 2 × 20 for the two more, and its 40 for the windows.
        assertEquals(listOf(110.0, 40.0), order.finalServiceRequestList!!.map { it.price })
        // The hours stay with their lines: 5 for flat cleaning, null for the windows.
        assertEquals(listOf(5, null), order.finalServiceRequestList!!.map { it.hour })
        assertEquals(150.0, order.servicePrice)
    }

    // Job 6: the by-provider tab lists the providers; a pick opens checkout with that provider.
    @Test
    fun providerTabListsProvidersAndPickOpensCheckout() {
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        val screen = launch(SelectProvidersActivity::class.java)
        // Page 1 of the pager is the by-provider tab.
        screen.findViewById<ViewPager>(R.id.viewpagerMain).currentItem = 1
        val list = tab<ServiceByProviderFragment>(screen)
        waitUntil("providers") { names(list) == listOf("Anna Keller", "Jonas Weber") }

        // Row 1 is the second provider in the list.
        row(list, 1).findViewById<View>(R.id.clProvider).performClick()
        assertEquals(CheckoutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        val order = SaveData.createServiceRequest!!
        assertEquals("pr_jonas", order.providerId)
        assertEquals("", order.providerTypeId)
        // Only that provider's window-cleaning price, 38, is stored.
        assertEquals(listOf(38.0), order.finalServiceRequestList!!.map { it.price })
    }

    // Rule: the sort orders the companies by their total, hourly or fixed price.
    @Test
    fun companySortByTotalHourlyAndFixedPrice() {
        withSecondCompany()
        order("sp_cleaning_berlin", "sub_flat_clean" to 5, "sub_window_clean" to null)
        val list = companies()
        assertEquals(listOf(SPARKLE, BUDGET), names(list))
        // Sparkle: 110 hourly + 40 fixed = 150. Budget: 50 + 2 × 10 = 70 hourly + 45 fixed = 115.
        sort(list, R.id.btnHourPrice)
        assertEquals(listOf(BUDGET, SPARKLE), names(list))
        // By fixed price, SPARKLE's 40 comes before BUDGET's 45.
        sort(list, R.id.btnFixPrice)
        assertEquals(listOf(SPARKLE, BUDGET), names(list))
        // By total, BUDGET's 115 comes before SPARKLE's 150.
        sort(list, R.id.btnPrice)
        assertEquals(listOf(BUDGET, SPARKLE), names(list))
    }

    // Rule: the filter keeps the companies whose rating falls in the picked star (r - 1, r] and that offer the price type.
    @Test
    fun companyFilterByRatingAndPriceType() {
        withSecondCompany()
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        val list = companies()
        val view = FragmentNormalProviderListBinding.bind(list.requireView())

        filter(list, 4f)   // Budget is rated 3.5, Sparkle 4.6
        assertEquals(listOf(BUDGET), names(list))
        // Five stars keeps ratings in (4, 5], so only the 4.6 company stays.
        filter(list, 5f)
        assertEquals(listOf(SPARKLE), names(list))
        filter(list, 0f, priceTag = 1)   // hourly: the window cleaning has a fixed price only
        assertEquals(View.VISIBLE, view.emptyLayout.visibility)
        // Tag 0 with no star limit brings both companies back.
        filter(list, 0f, priceTag = 0)
        assertEquals(listOf(SPARKLE, BUDGET), names(list))
    }

    // Rule: an hourly offer without included hours counts as no hourly price in both tabs' filters.
    @Test
    fun hourlyFilterTakesMissingIncludedHoursAsNone() {
        // Strips every fixedPriceHour key, at any depth of the catalogue, before the stub server
        // is started from it.
        editCatalogue { c -> removeKey(c, "fixedPriceHour") }
        order("sp_cleaning_berlin", "sub_flat_clean" to 5)
        val screen = launch(SelectProvidersActivity::class.java)
        val companies = tab<ProviderListFragment>(screen)
        waitUntil("companies") { names(companies).isNotEmpty() }
        // Hourly filter with no star limit, on the companies tab and then on the providers tab.
        filter(companies, 0f, priceTag = 1)
        assertEquals(View.VISIBLE, FragmentNormalProviderListBinding.bind(companies.requireView()).emptyLayout.visibility)
        val providers = tab<ServiceByProviderFragment>(screen)
        waitUntil("providers") { names(providers).isNotEmpty() }
        filter(providers, 0f, priceTag = 1)
        assertEquals(View.VISIBLE, FragmentNormalProviderListBinding.bind(providers.requireView()).emptyLayout.visibility)
    }

    // Leaving the screen while the providers load: their late answer finds no view and is dropped.
    @Test
    fun leavingWhileProvidersLoadDropsTheirAnswer() {
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        val io = TestScheduler()
        val failures = ArrayList<Throwable>()
        // Io work is held in a TestScheduler, and errors RxJava cannot deliver go to the list
        // instead of being thrown.
        RxJavaPlugins.setIoSchedulerHandler { io }
        RxJavaPlugins.setErrorHandler { failures.add(it) }
        try {
            // setup() takes the activity through create to resume. Idling the main looper lets the
            // requests be subscribed, while their io work stays queued.
            val controller = Robolectric.buildActivity(SelectProvidersActivity::class.java).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The activity is destroyed first and the queued io work runs afterwards, so every
            // answer arrives after the views are gone.
            controller.pause().stop().destroy()
            io.triggerActions()
            waitUntil("the late answers") { true }
            // Any error that reached the global handler fails the test.
            assertEquals(emptyList<Throwable>(), failures)
        } finally {
            // Both handlers are reset even when the test fails, so later tests get the default io
            // scheduler and error handling.
            RxJavaPlugins.setIoSchedulerHandler(null)
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    // Job 8: nobody offers the pick here; both tabs say so instead of listing anyone.
    @Test
    fun noOfferLeavesBothTabsEmpty() {
        // Removes every window-cleaning price from all companies and providers, so nobody offers
        // the pick.
        editCatalogue { c ->
            for (key in listOf("companies", "providers")) c.getAsJsonArray(key).forEach { who ->
                who.asJsonObject.getAsJsonArray("prices").removeAll { it.asJsonObject["subServiceId"].asString == "sub_window_clean" }
            }
        }
        order("sp_cleaning_berlin", "sub_window_clean" to null)
        val screen = launch(SelectProvidersActivity::class.java)
        val companyView = FragmentNormalProviderListBinding.bind(tab<ProviderListFragment>(screen).requireView())
        val providerView = FragmentNormalProviderListBinding.bind(tab<ServiceByProviderFragment>(screen).requireView())
        waitUntil("both lists answered") {
            companyView.emptyLayout.visibility == View.VISIBLE && providerView.emptyLayout.visibility == View.VISIBLE
        }
        assertEquals(screen.getString(R.string.text_no_company_available), companyView.recordNotFoundText.text.toString())
        assertEquals(screen.getString(R.string.text_no_provider_available), providerView.recordNotFoundText.text.toString())
        // Besides the fixed empty-list text, a text from the server's answer starting with one of
        // these phrases must appear.
        waitUntil("the server's answer shown") {
            texts(screen.window.decorView).any { it.startsWith("No company offers") || it.startsWith("No provider offers") }
        }
        // Nothing is started from the empty lists.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    // ---------------------------------------------------------------------------------------------

    private fun companies(): ProviderListFragment {
        // Waits for exactly two companies, so it expects withSecondCompany to have run.
        val list = tab<ProviderListFragment>(launch(SelectProvidersActivity::class.java))
        waitUntil("companies") { names(list).size == 2 }
        return list
    }

    /** A second Berlin company: cheaper by the hour, dearer for fixed prices, rated 3.5. */
    private fun withSecondCompany() = editCatalogue { c ->
        c.getAsJsonArray("companies").add(JsonParser.parseString("""{"id": "co_budget", "name": "$BUDGET", "imageUrl": "",
            "description": "", "rate": 3.5, "countryPhoneCode": "+49", "phone": "301234567", "cityId": "city_berlin",
            "prices": [{"subServiceId": "sub_flat_clean", "fixedPrice": 50, "fixedPriceHour": 3, "extraPriceForHour": 10},
            {"subServiceId": "sub_window_clean", "fixedPrice": 45}]}"""))
    }

    /**
     * Reads the catalogue from stubs/stubserver/catalogue.json relative to the working directory,
     * lets edit change it in place, and writes it to a temporary file deleted when the JVM exits.
     * The tests are then pointed at a new stub server built from that file.
     */
    private fun editCatalogue(edit: (JsonObject) -> Unit) {
        val catalogue = JsonParser.parseString(Files.readString(Paths.get("stubs/stubserver/catalogue.json"))).asJsonObject
        edit(catalogue)
        val file = Files.createTempFile("catalogue", ".json").also { it.toFile().deleteOnExit() }
        Files.writeString(file, catalogue.toString())
        useServer(StubServer(0, file))
    }

    /**
     * Opens the sort sheet and taps the button for the given order.
     */
    private fun sort(list: ProviderListFragment, button: Int) {
        FragmentNormalProviderListBinding.bind(list.requireView()).sortButton.performClick()
        waitForDialog<BottomSheetDialog>().findViewById<View>(button)!!.performClick()
        waitUntil("sorted") { true }
    }

    private fun removeKey(element: JsonElement, key: String) {
        // The key is removed from an object before its remaining values are searched, and arrays
        // are searched element by element, so it goes at every depth.
        if (element.isJsonObject) element.asJsonObject.run { remove(key); entrySet().forEach { removeKey(it.value, key) } }
        if (element.isJsonArray) element.asJsonArray.forEach { removeKey(it, key) }
    }

    /**
     * Sets the stars on the sheet's rating bar and, when priceTag is given, taps that price-type
     * tag once both tags are present. It then applies and waits until the sheet has closed.
     */
    private fun filter(list: Fragment, stars: Float, priceTag: Int? = null) {
        FragmentNormalProviderListBinding.bind(list.requireView()).filterButton.performClick()
        val sheet = waitForDialog<BottomSheetDialog>()
        sheet.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
        if (priceTag != null) {
            val tags = sheet.findViewById<CustomTagView>(R.id.tagView)!!
            waitUntil("price tags") { tags.childCount == 2 }
            tags.getChildAt(priceTag).findViewById<TextView>(R.id.tvTag).performClick()
        }
        sheet.findViewById<View>(R.id.btnApply)!!.performClick()
        waitUntil("filtered") { !sheet.isShowing }
    }

    /**
     * Company names as the lists show them; BUDGET is the company that withSecondCompany adds.
     */
    private companion object {
        const val SPARKLE = "Sparkle Cleaning GmbH"
        const val BUDGET = "Budget Clean"
    }
}
