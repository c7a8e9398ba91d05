package app.callback

import android.location.Location

/**
 * LocationHelper.getLastLocationWithCallback hands the last known location, null when there is
 * none, to this.
 */
interface LocationConsumer {
    fun onLocationReceived(location: Location?)
}
