// Stand-in for play-services-location's LocationResult (not on the class path): a batch of locations, oldest first.
package com.google.android.gms.location

import android.location.Location

class LocationResult internal constructor(val locations: List<Location>)
