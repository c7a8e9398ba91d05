// Stand-in for play-services-location's LocationSettingsRequest and LocationSettingsResponse (not on the class path).
package com.google.android.gms.location

class LocationSettingsRequest private constructor(val locationRequests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest) = apply { requests.add(request) }
        fun build() = LocationSettingsRequest(ArrayList(requests))
    }
}

/** The settings check passed: the device can give locations. */
class LocationSettingsResponse internal constructor()
