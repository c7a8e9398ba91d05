/*
 * Helpers for the Robolectric booking tests. They load the server's settings and register users
 * through the real API client, then place the device and its location permission through
 * Robolectric shadows. They also start activities with a hook between onCreate and onStart.
 * Controllers started that way are kept in a list and destroyed after each test. The geocoder is
 * reached by reflection: the first LocationGeocoder field of the owner, then the first Geocoder
 * field inside that helper.
 */
package com.selmevik.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import api.LocalDataStore
import app.account.ServiceAddressFragment
import app.api.ApiClient
import app.core.LocationGeocoder
import com.selmevik.model.datamodal.User
import com.selmevik.model.singletone.AdminSetting
import org.json.JSONObject
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowGeocoder
import java.util.Locale

/** Steps shared by the booking tests: settings, a signed-in user, the device's location. */
abstract class BookingSteps : support.AppTest() {

    /** The settings as the splash screen loads them. */
    fun loadSettings() {
        val body = ApiClient.jsonBody(JSONObject().put("device_type", 1))
        // blockingFirst waits for the first answer, so AdminSetting holds the settings before any
        // screen launched afterwards reads them.
        AdminSetting.settingDetail = ApiClient.getInstance(context).apiService.getSettingDetail(body).blockingFirst().settingDetail
    }

    /** A new user registered on the server and kept as the app keeps a signed-in user. */
    fun signUp(phone: String): User {
        val body = JSONObject().put("first_name", "Test").put("last_name", "User").put("email", "$phone@mail.example")
            .put("country_phone_code", "+49").put("phone", phone).put("password", "secret12").put("device_type", 1)
        // The !! throws if the register answer carries no user, which fails the test here rather
        // than later.
        val user = ApiClient.getInstance(context).apiService.register(ApiClient.jsonBody(body)).blockingFirst().user!!
        // Stored the way the app keeps a signed-in user, so screens launched next start signed in.
        LocalDataStore.saveUser(context, user)
        return user
    }

    fun address(latitude: Double, longitude: Double, city: String, line: String = "Unter den Linden 1, 10117 $city") = Address(Locale.US).apply {
        this.latitude = latitude
        this.longitude = longitude
        locality = city
        countryName = "Germany"
        countryCode = "DE"
        postalCode = "10117"
        setAddressLine(0, line)
    }

    /** The device's last known position. */
    fun placeDevice(latitude: Double, longitude: Double) {
        val manager = context.getSystemService(LocationManager::class.java)
        // Only the GPS provider gets a last known location; asking any other provider still gives
        // none.
        for (provider in listOf(LocationManager.GPS_PROVIDER)) {
            shadowOf(manager).setLastKnownLocation(provider, Location(provider).apply {
                this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis()
            })
        }
    }

    /**
     * Granted before launch, so the app finds the permission already held and has no request to
     * show.
     */
    fun grantLocationUpFront() =
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Holds only the controllers from launchPrepared.
     */
    private val prepared = ArrayList<ActivityController<*>>()

    /** Like launch, with [prepare] run between onCreate and onStart (e.g. to answer the geocoder). */
    fun <T : Activity> launchPrepared(type: Class<T>, intent: Intent, prepare: (T) -> Unit): T {
        val controller = Robolectric.buildActivity(type, intent).create()
        prepared.add(controller)
        // The activity has run onCreate but not onStart, so objects it built in onCreate can be
        // set up before onStart and onResume use them.
        prepare(controller.get())
        return controller.start().postCreate(null).resume().visible().topActivityResumed(true).get()
    }

    /**
     * Closed newest first; runCatching lets the remaining controllers close even when one of them
     * fails, such as an activity that is already finishing.
     */
    @After
    fun closePrepared() = prepared.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    /** Answers the app's pending location-permission request with a grant, as the user would. */
    fun grantLocation(activity: Activity) {
        waitUntil("location permission request") { shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // The grant goes to the application shadow first, so permission checks made inside the
        // callback agree with the result it receives.
        shadowOf(context as android.app.Application).grantPermissions(*request.requestedPermissions)
        // One grant per requested permission: two requested give two PERMISSION_GRANTED entries.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    internal fun home(main: MainActivity): ServiceAddressFragment {
        // Waits for the fragment's view, not just the tag, so the cast below returns a fragment
        // whose views exist.
        waitUntil("home section") { main.supportFragmentManager.findFragmentByTag("home_fragment")?.view != null }
        return main.supportFragmentManager.findFragmentByTag("home_fragment") as ServiceAddressFragment
    }

    /** The shadow of the Geocoder that [owner]'s LocationGeocoder asks. */
    fun geocoder(owner: Any): ShadowGeocoder {
        val helper = fieldOfType(owner, LocationGeocoder::class.java)
        return shadowOf(fieldOfType(helper, Geocoder::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> fieldOfType(owner: Any, type: Class<T>): T {
        // Searches the owner's class, then each superclass, taking the first declared field whose
        // type fits. It throws NoSuchElementException if no class in the chain has one.
        val field = generateSequence<Class<*>>(owner.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }.first { type.isAssignableFrom(it.type) }
        // Lets private fields be read.
        field.isAccessible = true
        return field.get(owner) as T
    }
}
