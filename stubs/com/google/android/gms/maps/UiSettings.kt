// Stand-in for Google Maps' UiSettings (play-services-maps is not on the class path): the map's gesture and control switches as set.
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isZoomGesturesEnabled = true
    var isZoomControlsEnabled = false
    var isCompassEnabled = true
}
