// Stand-in for Google Maps' MarkerOptions (play-services-maps is not on the class path): the position and icon of a marker to add.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(iconDescriptor: BitmapDescriptor?) = apply { icon = iconDescriptor }
}
