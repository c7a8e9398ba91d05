/*
 * Wraps the fused location provider for one screen. It asks for fine location permission, checks
 * that the device location settings meet a high-accuracy request, and delivers either the last
 * known fix or a stream of updates to a receiver. The constructor builds the request, the first
 * settings task, the update callback and the client. Each public call then goes through
 * PermissionHelper and does its location work only once permission is granted. Updates arrive
 * through one shared callback that forwards them to whichever receiver requestLocationUpdates set
 * last. After release, the calls still ask for permission but check no settings and fetch no
 * location.
 */
package app.core

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elluminatiinc.eservices.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.lang.ref.WeakReference
import app.callback.LocationConsumer
import app.callback.LocationReceiver
import listener.PermissionCallback

/**
 * The activity is held weakly so the helper does not keep a finished screen alive. The constructor
 * still needs it present, since it dereferences it with !!.
 */
class LocationHelper(
    private val activity: WeakReference<AppCompatActivity>
) {
    private lateinit var locationRequest: LocationRequest
    /**
     * The same callback object is used by every update request and by both removal calls, so
     * removeLocationUpdates and release stop what requestLocationUpdates started.
     */
    private var locationCallback: LocationCallback
    /**
     * Non-null until release; recheckSettings uses it as the sign that settings checks may still
     * run.
     */
    private var settingsTask: Task<LocationSettingsResponse>? = null
    /**
     * The receiver of streamed updates. Each requestLocationUpdates call replaces it, and nothing
     * here clears it.
     */
    private var locationListener: LocationReceiver? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * The settings check runs here, and again on every check call (see recheckSettings), so each
     * call sees the settings as they are then.
     */
    init {
        createLocationRequest()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(activity.get()!!)
        settingsTask = client.checkLocationSettings(builder.build())
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                for (location in locationResult.locations) {
                    locationListener?.onLocationReceived(location)
                }
            }
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity.get()!!)
    }

    /**
     * Unlike removeLocationUpdates, this is final. With the client and the settings task both
     * null, the later calls do no location work.
     */
    fun release() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        fusedLocationClient = null
        settingsTask = null
    }

    /** Runs the settings check anew while the helper is not released; null after release. */
    private fun recheckSettings(): Task<LocationSettingsResponse>? {
        settingsTask = settingsTask?.let {
            LocationServices.getSettingsClient(activity.get()!!)
                .checkLocationSettings(LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build())
        }
        return settingsTask
    }

    private fun createLocationRequest() {
        locationRequest = LocationRequest.create()
        // The interval is 1 × 10,000 ms, so updates are wanted about every 10 s, while
        // fastestInterval caps the rate at one every 5 s. smallestDisplacement drops updates that
        // moved less than 5 m.
        locationRequest.interval = 1 * (1000 * 10).toLong()
        locationRequest.fastestInterval = (1000 * 5).toLong()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.smallestDisplacement = 5f
    }

    /**
     * The settings check runs only while the activity is still referenced. Once permission is
     * granted, a passing check goes to success. A resolvable failure opens the system resolution
     * dialog from the activity, not the fragment, so the answer arrives in the activity's
     * onActivityResult under REQUEST_CHECK_SETTINGS. Other failures, and a failure to launch the
     * dialog, produce no callback.
     */
    fun checkLocationSettings(
        context: Context,
        fragment: Fragment,
        success: OnSuccessListener<LocationSettingsResponse>
    ) {
        activity.get()?.let {
            PermissionHelper.checkFragmentPermission(
                context,
                fragment,
                ACCESS_FINE_LOCATION,
                0,
                context.resources.getString(R.string.msg_permission_location),
                object : PermissionCallback {
                    override fun onPermissionGranted() {
                        recheckSettings()?.addOnSuccessListener(success)
                            ?.addOnFailureListener { e ->
                                if (e is ResolvableApiException) {
                                    try {
                                        e.startResolutionForResult(it, REQUEST_CHECK_SETTINGS)
                                    } catch (sendEx: IntentSender.SendIntentException) {
                                        // Ignore the error.
                                    }
                                }
                            }
                    }
                }
            )
        }
    }

    /**
     * Same flow as checkLocationSettings, but the resolution dialog starts from the activity
     * passed in here. That activity may differ from the one the helper holds.
     */
    fun checkLocationSettingsWithActivity(
        activity: AppCompatActivity,
        success: OnSuccessListener<LocationSettingsResponse>
    ) {
        PermissionHelper.checkActivityPermission(
            activity,
            ACCESS_FINE_LOCATION,
            0,
            activity.resources.getString(R.string.msg_permission_location),
            object : PermissionCallback {
                override fun onPermissionGranted() {
                    recheckSettings()?.addOnSuccessListener(success)
                        ?.addOnFailureListener { e ->
                            if (e is ResolvableApiException) {
                                try {
                                    e.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                                } catch (sendEx: IntentSender.SendIntentException) {
                                    // Ignore the error.
                                }
                            }
                        }
                }
            }
        )
    }

    @SuppressLint("MissingPermission")
    fun getLastLocationWithFragment(
        context: Context,
        fragment: Fragment,
        locationReceive: LocationReceiver
    ) {
        // The permission request goes through the fragment, so its result is routed to that
        // fragment.
        PermissionHelper.checkFragmentPermission(
            context,
            fragment,
            ACCESS_FINE_LOCATION,
            0,
            context.resources.getString(R.string.msg_permission_location),
            object : PermissionCallback {
                override fun onPermissionGranted() {
                    // Got last known location. In some rare situations this can be null.
                    fusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                        if (location == null) {
                            // A missing last fix falls back to requestLocationUpdates, which makes
                            // this receiver the stream listener. From then on it gets every later
                            // update until removeLocationUpdates or release.
                            requestLocationUpdates(locationReceive)
                        } else {
                            locationReceive.onLocationReceived(location)
                        }

                    }
                }
            }
        )
    }

    @SuppressLint("MissingPermission")
    fun getLastLocationWithActivity(
        activity: AppCompatActivity,
        locationReceive: LocationReceiver
    ) {
        PermissionHelper.checkActivityPermission(
            activity,
            ACCESS_FINE_LOCATION,
            0,
            activity.resources.getString(R.string.msg_permission_location),
            object : PermissionCallback {
                override fun onPermissionGranted() {
                    // Got last known location. In some rare situations this can be null.
                    fusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                        if (location == null) {
                            requestLocationUpdates(locationReceive)
                        } else {
                            locationReceive.onLocationReceived(location)
                        }
                    }
                }
            }
        )
    }

    /**
     * Unlike the two methods above, a null last location is passed straight to the consumer, with
     * no fallback to updates.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocationWithCallback(
        activity: AppCompatActivity,
        locationReceive: LocationConsumer
    ) {
        PermissionHelper.checkActivityPermission(
            activity,
            ACCESS_FINE_LOCATION,
            0,
            activity.resources.getString(R.string.msg_permission_location),
            object : PermissionCallback {
                override fun onPermissionGranted() {
                    // Got last known location. In some rare situations this can be null.
                    fusedLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                        locationReceive.onLocationReceived(location)
                    }
                }
            }
        )
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(locationReceive: LocationReceiver) {
        // Set before the permission check, so the receiver is replaced even when the activity is
        // gone or permission never arrives.
        locationListener = locationReceive
        activity.get()?.let {
            PermissionHelper.checkActivityPermission(
                it,
                ACCESS_FINE_LOCATION,
                0,
                it.resources.getString(R.string.msg_permission_location),
                object : PermissionCallback {
                    override fun onPermissionGranted() {
                        // Results are posted on the main looper, so the receiver runs on the UI
                        // thread.
                        fusedLocationClient?.requestLocationUpdates(
                            locationRequest,
                            locationCallback,
                            Looper.getMainLooper()
                        )
                    }
                }
            )
        }
    }

    /**
     * Keeps the client and the receiver, so updates can be requested again later, unlike after
     * release.
     */
    fun removeLocationUpdates() {
        fusedLocationClient?.removeLocationUpdates(locationCallback)
    }

    companion object {
        /**
         * Request code under which the settings resolution result returns to the activity.
         */
        const val REQUEST_CHECK_SETTINGS = 333
    }
}
