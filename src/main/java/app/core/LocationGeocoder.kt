/*
 * Reverse-geocodes a coordinate pair into one Address off the main thread and reports the result
 * or error through a GeocodeResult on the main thread. requestAddress wraps the shared Geocoder in
 * a BehaviorSubject so that the blocking lookup in resolveAddress runs on the IO scheduler.
 * resolveAddress joins the address lines, strips placeholder text and stores the result back as
 * the address's first line.
 */
package app.core

import android.content.Context
import android.location.Address
import android.location.Geocoder
import callback.GeocodeResult
import java.util.Locale
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class LocationGeocoder(private val context: Context) {
    private val geocoder = Geocoder(context, Locale.US)
    
    fun requestAddress(latitude: Double?, longitude: Double?, geocodeResult: GeocodeResult) {
        
        val geocoderSubject = BehaviorSubject.create<Geocoder>()
        // The value is pushed before anyone subscribes. A BehaviorSubject replays its latest item
        // to a new subscriber, so the lookup still runs once.
        geocoderSubject.onNext(geocoder)
        geocoderSubject
                .subscribeOn(Schedulers.io())
                .map { geocoder: Geocoder ->
                    resolveAddress(latitude, longitude, geocoder)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    geocodeResult.onAddress(it)
                }, {
                    geocodeResult.onError(it)
                })
    }
    
    private fun resolveAddress(latitude: Double?, longitude: Double?, geocoder: Geocoder): Address {
        try {
            // Missing coordinates become 0.0, and at most one result is requested.
            val addresses = geocoder.getFromLocation(latitude ?: 0.0, longitude ?: 0.0, 1)
            
            // An empty list makes get(0) throw IndexOutOfBoundsException, and a null list throws
            // RuntimeException; both reach onError through the stream.
            val address = addresses?.get(0) ?: throw RuntimeException()
            
            val sb = StringBuilder()
            // With several lines, every line, including the last, is followed by a comma and a
            // newline, e.g. "A" and "B" give "A,\nB,\n". A single line is used as is.
            if (address.maxAddressLineIndex > 0) {
                for (i in 0..address.maxAddressLineIndex) {
                    sb.append(address.getAddressLine(i)).append(",").append("\n")
                }
            } else {
                sb.append(address.getAddressLine(0))
            }
            val street = sb.toString()
            
            // Removing ",null" first drops a null line together with its comma. Any remaining
            // "null" or "Unnamed" text is then deleted wherever it occurs, even inside words.
            var addressLine = street.replace(",null", "")
            addressLine = addressLine.replace("null", "")
            addressLine = addressLine.replace("Unnamed", "")
            
            address.setAddressLine(0, addressLine)
            return address
        } catch (e: Exception) {
            throw e
        }
    }
}
