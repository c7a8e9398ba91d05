package callback

import android.location.Address

/**
 * LocationGeocoder reports the address found for a position, or the error of the lookup.
 */
interface GeocodeResult {
    fun onAddress(address: Address?)
    fun onError(throwable: Throwable)
}
