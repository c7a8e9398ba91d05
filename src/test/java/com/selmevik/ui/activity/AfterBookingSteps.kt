package com.selmevik.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import api.LocalDataStore
import app.api.ApiClient
import com.elluminatiinc.eservices.R
import com.google.firebase.messaging.RemoteMessage
import com.selmevik.backgroundservice.FCMService
import com.selmevik.model.datamodal.BookRequest
import com.selmevik.model.datamodal.CreateServiceRequest
import com.selmevik.model.datamodal.ServiceAddress
import com.selmevik.model.datamodal.ServiceRequest
import com.selmevik.model.datamodal.ServicesRequestDetail
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.time.Duration

/** Steps shared by the after-booking tests: a signed-in user, bookings sent as checkout sends them, the provider's moves. */
abstract class AfterBookingSteps : AppTest() {

    val api get() = ApiClient.getInstance(context).apiService

    /** The catalogue's demo user, signed in through the server's login and kept as the app's sign-in keeps it. */
    fun signIn() {
        val body = JSONObject().put("country_phone_code", "+49").put("phone", "15550000001").put("password", "demo1234")
            .put("device_type", 1)
        LocalDataStore.saveUser(context, api.login(ApiClient.jsonBody(body)).blockingFirst().user!!)
    }

    /** A cash booking of window cleaning by Anna (30 € with 19 % tax included), sent as checkout sends it; its id. */
    fun book(bookedAt: Long? = null): String {
        val order = CreateServiceRequest(serviceId = "svc_cleaning", countryId = "country_de", servicePriceId = "sp_cleaning_berlin",
            finalServiceRequestList = arrayListOf(ServiceRequest("sub_window_clean", 30.0, "Window cleaning", priceType = 0)),
            providerId = "pr_anna", providerTypeId = "", paymentType = 2, isIncludeTax = true, timezone = "Europe/Berlin",
            selectedServiceRequestList = arrayListOf()).apply {
            isScheduleRequest = bookedAt != null
            scheduleRequestBookedAt = bookedAt ?: System.currentTimeMillis()
            servicesAddresses = arrayListOf(ServiceAddress(address = "Alexanderplatz 1", city = "Berlin", latitude = 52.52,
                longitude = 13.405, cityId = "city_berlin"))
        }
        val answer = api.bookRequest(ApiClient.toJsonBody(order)).blockingFirst()
        assertTrue(answer.message, answer.success == true)
        return server.lastBookingId()
    }

    /** The booking as the bookings list hands it on. */
    fun listed(id: String): BookRequest =
        api.getRequestList(ApiClient.jsonBody(JSONObject())).blockingFirst().bookRequestList!!.single { it?.id == id }!!

    fun detail(id: String): ServicesRequestDetail =
        api.getRequestDetail(ApiClient.jsonBody(JSONObject().put("request_id", id))).blockingFirst().servicesRequestDetail!!

    /** Tracking as the bookings list opens it (the booking parcelled), or as a push opens it (only its id). */
    fun track(id: String, fromPush: Boolean = false): TrackServiceActivity {
        val intent = Intent(context, TrackServiceActivity::class.java)
        if (fromPush) intent.putExtra("request_id", id) else intent.putExtra("service_request", listed(id))
        val current = status(detail(id).requestStatus!!)
        val track = launch(TrackServiceActivity::class.java, intent)
        waitUntil("the booking's status") { texts(track.window.decorView).contains(current) }
        return track
    }

    fun status(code: Int): String = context.getString(context.resources.getIdentifier("service_status_$code", "string", context.packageName))

    /** The provider moves booking [id] to [status], and its push (message [code]) arrives. */
    fun providerMoves(id: String, status: Int, code: String) {
        assertTrue(server.setBookingStatus(id, status))
        pushArrives(id, code)
    }

    /** A push about booking [id] arrives through the app's FCM service. */
    fun pushArrives(id: String, code: String) {
        val message = RemoteMessage.Builder("server@fcm").addData("message", code).addData("request_id", id).build()
        Robolectric.buildService(FCMService::class.java).get().onMessageReceived(message)
    }

    fun shows(activity: Activity, text: String) = shows(activity.window.decorView, text)

    fun shows(dialog: Dialog, text: String) = shows(dialog.window!!.decorView, text)

    private fun shows(root: View, text: String) = waitUntil("\"$text\"") { texts(root).any { it.contains(text) } }

    fun cancelItem(activity: Activity) = find(activity.window.decorView, Toolbar::class.java)!!.menu.findItem(R.id.menuItem1)

    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** The row of [list] at [position], laid out as a screen would. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }
}
