// Stand-in for Places' Place (the Places SDK is not served): a place with only the requested fields filled in.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place internal constructor(
    val id: String?,
    val name: String?,
    val latLng: LatLng?,
    val address: String?
) {
    enum class Field { ID, NAME, LAT_LNG, ADDRESS }
}
