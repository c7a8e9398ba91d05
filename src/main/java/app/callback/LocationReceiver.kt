package app.callback

import android.location.Location

/**
 * LocationHelper hands each location it gets (last known or updates) to this.
 */
interface LocationReceiver {
    fun onLocationReceived(location: Location)
}
