// Stand-in for Google Maps' LatLng (play-services-maps is not on the class path): a latitude/longitude pair.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
