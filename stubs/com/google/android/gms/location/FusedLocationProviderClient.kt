// Stand-in for play-services-location's FusedLocationProviderClient (not on the class path): hands on to android.location.LocationManager (its last known location and its updates).
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    /** The newest last known location of any provider, or null when there is none. */
    val lastLocation: Task<Location>
        get() = Tasks.forResult(
            manager.allProviders.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        )

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { location -> callback.onLocationResult(LocationResult(listOf(location))) }
        listeners[callback] = listener
        // Unlike the fused client, priority and fastestInterval are ignored: the request listens
        // to the GPS and network providers that exist, and each delivers its own one-location
        // results.
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            if (provider in manager.allProviders) {
                manager.requestLocationUpdates(
                    provider, request.interval, request.smallestDisplacement, listener, looper ?: Looper.getMainLooper()
                )
            }
        }
        return Tasks.forResult<Void>(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { manager.removeUpdates(it) }
        return Tasks.forResult<Void>(null)
    }
}
