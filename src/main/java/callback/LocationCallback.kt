package callback

import android.location.Location

/**
 * CustomMapFragment reports the location under the camera's target through this.
 */
interface LocationCallback {
    fun onLocationReady(location: Location)
}
