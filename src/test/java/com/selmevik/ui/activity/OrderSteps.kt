/*
 * Builds the order state that the provider and checkout tests start from without driving the
 * earlier screens, and wraps the server calls and view lookups those tests share. order() and
 * picked() write the global SaveData fields that the screens read. So order() must run before
 * picked() and before a screen is launched. The account helpers call the API with blocking calls
 * and store the returned user locally as the signed-in user. The view helpers reach checkout's
 * binding and payment tags and render provider list rows through the list's adapter.
 */
package com.selmevik.ui.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.LocalDataStore
import app.api.ApiClient
import app.binding.ActivityCheckoutBinding
import app.core.CurrencyFormatter
import com.elluminatiinc.eservices.R
import com.selmevik.component.view.CustomTagView
import com.selmevik.model.datamodal.CreateServiceRequest
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.datamodal.ServiceRequest
import com.selmevik.model.datamodal.User
import com.selmevik.model.responsemodel.ServiceRequestDetailResponse
import com.selmevik.model.singletone.SaveData
import org.json.JSONObject
import java.util.Calendar

/** Steps shared by the provider and checkout tests: the order as the earlier screens leave it. */
abstract class OrderSteps : support.AppTest() {


    /** The order as SubService, Schedule (now, or at [bookedAt]) and ServiceLocation leave it: [picks] are sub-service ids with hours. */
    fun order(servicePriceId: String, vararg picks: Pair<String, Int?>, bookedAt: Long? = null) {
        val body = ApiClient.jsonBody(JSONObject().put("service_price_id", servicePriceId))
        // Blocking call for the service's sub-services; the !! fails the test when the answer
        // carries no service detail.
        val service = ApiClient.getInstance(context).apiService.getSubServiceList(body).blockingFirst().serviceDetail!!
        // single() fails if a picked id is missing or listed twice. Each pick is marked selected
        // with its hours, null meaning no hours.
        val chosen = ArrayList(picks.map { (id, hours) ->
            service.subServiceList!!.single { it.id == id }.apply { selectedHour = hours; selected = true }
        })
        // Currency, time zone and address are fixed Berlin values, set before the request below
        // copies the time zone.
        SaveData.currencyCode = "EUR"
        SaveData.timeZone = "Europe/Berlin"
        SaveData.serviceAddress = ServiceAddress(address = "Alexanderplatz 1", city = "Berlin", latitude = 52.52, longitude = 13.405,
            countryCodeISO2 = "DE", cityId = "city_berlin")
        SaveData.createServiceRequest = CreateServiceRequest(serviceId = service.serviceId, countryId = service.countryId,
            servicePriceId = service.servicePriceId, isIncludeTax = service.isIncludeTax, tax = service.tax, serviceName = service.name,
            isProviderCanSetPrice = service.isProviderCanSetPrice, selectedServiceRequestList = chosen, timezone = SaveData.timeZone).apply {
            // Without bookedAt the order is an immediate one, booked at the current time; with it,
            // a scheduled one at that instant.
            isScheduleRequest = bookedAt != null
            scheduleRequestBookedAt = bookedAt ?: Calendar.getInstance().timeInMillis
            servicesAddresses = arrayListOf(SaveData.serviceAddress!!)
        }
    }

    /** The pick as the provider tabs leave it: a company or a provider, and the lines' prices. */
    fun picked(company: String?, provider: String?, vararg prices: Double) {
        val order = SaveData.createServiceRequest!!
        // A null company or provider becomes an empty string.
        order.providerTypeId = company ?: ""
        order.providerId = provider ?: ""
        // zip pairs each selected line with a price in order and stops at the shorter list, so
        // extra picks or prices are dropped, while the total below still sums every price.
        // Example: prices 110.0 and 40.0 give two lines and a servicePrice of 150.0.
        order.finalServiceRequestList = ArrayList(order.selectedServiceRequestList.zip(prices.toList()) { s, price ->
            ServiceRequest(s.id, price, s.name, s.description, s.priceType, s.selectedHour)
        })
        order.servicePrice = prices.sum()
    }

    /** A new user signed up with [referral], kept as the app keeps a signed-in user. */
    fun signUp(phone: String, referral: String? = null): User {
        // The e-mail is built from the phone, so each phone gets its own address. A null referral
        // leaves the key out, because JSONObject.put removes a key given null.
        val body = JSONObject().put("first_name", "Test").put("last_name", "User").put("email", "$phone@mail.example")
            .put("country_phone_code", "+49").put("phone", phone).put("password", "secret12").put("referral_code", referral)
        // user!! fails the test when registration returns no user.
        return ApiClient.getInstance(context).apiService.register(ApiClient.jsonBody(body)).blockingFirst().user!!
            .also { LocalDataStore.saveUser(context, it) }
    }

    /**
     * Signs in over the API and saves the user the same way signUp does.
     */
    fun signIn(phone: String, password: String): User {
        val body = JSONObject().put("country_phone_code", "+49").put("phone", phone).put("password", password).put("device_type", 1)
        return ApiClient.getInstance(context).apiService.login(ApiClient.jsonBody(body)).blockingFirst().user!!
            .also { LocalDataStore.saveUser(context, it) }
    }

    /** The signed-in user as the server has it now. */
    fun serverUser(): User = ApiClient.getInstance(context).apiService
        .getSettingDetail(ApiClient.jsonBody(JSONObject().put("device_type", 1))).blockingFirst().user!!

    /**
     * Fetches a booking's detail. An answer without detail fails with the server's message, so
     * callers always get a non-null detail.
     */
    fun detail(requestId: String?) = ApiClient.getInstance(context).apiService
        .getRequestDetail(ApiClient.jsonBody(JSONObject().put("request_id", requestId))).blockingFirst().let { r: ServiceRequestDetailResponse ->
            r.servicesRequestDetail ?: throw AssertionError("no booking $requestId: ${r.message}")
        }

    /**
     * Binds to the layout root inside the content frame, giving typed access to checkout's views.
     */
    fun binding(checkout: CheckoutActivity) =
        ActivityCheckoutBinding.bind(checkout.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))

    /** The payment tags, once the server's gateways are in. */
    fun gateways(checkout: CheckoutActivity): CustomTagView {
        val tags = checkout.findViewById<CustomTagView>(R.id.tagView)
        // The tags count as loaded once exactly three are present.
        waitUntil("payment methods") { tags.childCount == 3 }
        return tags
    }

    fun tag(tags: CustomTagView, position: Int) {
        tags.getChildAt(position).findViewById<View>(R.id.tvTag).performClick()
        waitUntil("tab") { true }
    }

    /**
     * Uses the app's own EUR formatter, so expected amounts match the screen's formatting.
     */
    fun euro(amount: Double): String = CurrencyFormatter.getInstance().getFormatter("EUR").format(amount)

    /** The list of a provider tab. */
    fun rows(list: Fragment): RecyclerView = list.requireView().findViewById(R.id.rcvProviders)

    /** The row the list's adapter makes for [position], as the list would show it. */
    @Suppress("UNCHECKED_CAST")
    fun row(list: Fragment, position: Int): View {
        // Creates and binds a fresh holder instead of reading the one on screen, so any position
        // can be read whether it is laid out or not. Clicks on the returned view run the listeners
        // that the bind set.
        val rows = rows(list)
        val adapter = rows.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return adapter.createViewHolder(rows, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    /** The names the list shows, top to bottom. */
    fun names(list: Fragment): List<String> {
        val rows = rows(list)
        // An empty list is returned while the list is hidden or has no adapter yet.
        if (rows.visibility != View.VISIBLE || rows.adapter == null) return emptyList()
        return (0 until rows.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.tvProviderName).text.toString() }
    }

    /**
     * single() fails unless exactly one fragment of type T is attached.
     */
    inline fun <reified T : Fragment> tab(screen: SelectProvidersActivity): T =
        screen.supportFragmentManager.fragments.filterIsInstance<T>().single()
}
