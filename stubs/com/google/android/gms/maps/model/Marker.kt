// Stand-in for Google Maps' Marker (play-services-maps is not on the class path): a marker kept by the stand-in GoogleMap, movable through position.
package com.google.android.gms.maps.model

class Marker internal constructor(var position: LatLng, val icon: BitmapDescriptor?)
