// Stand-in for play-services-location's LocationCallback (not on the class path): receives the updates FusedLocationProviderClient hands on from LocationManager.
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {
    }
}
