// Part of the Places stand-in (the Places SDK is not served): a PlacesClient whose predictions and places come from android.location.Geocoder for the typed text.
package com.google.android.libraries.places.api.net

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

internal class GeocoderPlacesClient(private val geocoder: Geocoder) : PlacesClient {

    override fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> {
        val query = request.query.orEmpty().trim()
        if (query.isEmpty()) return Tasks.forResult(FindAutocompletePredictionsResponse(emptyList()))
        val source = TaskCompletionSource<FindAutocompletePredictionsResponse>()
        geocode(query) { addresses, error ->
            if (addresses == null) {
                source.setException(ApiException(Status(CommonStatusCodes.ERROR, error ?: "Geocoder failed")))
                return@geocode
            }
            // Like the real filter, a country restricts the results; the bias only orders them.
            val center = request.locationBias?.center
            // Unlike the Places service, the candidates are the Geocoder's addresses for the whole
            // text, at most five; addresses with no country code pass any country filter, and
            // those without coordinates are dropped.
            val predictions = addresses
                .filter { address -> request.countries.isEmpty() || address.countryCode == null ||
                        request.countries.any { it.equals(address.countryCode, ignoreCase = true) } }
                .filter { it.hasLatitude() && it.hasLongitude() }
                .sortedBy { if (center == null) 0f else distance(center, it) }
                .map { address -> toPrediction(address, query) }
            source.setResult(FindAutocompletePredictionsResponse(predictions))
        }
        return source.task
    }

    /**
     * Unlike real Places ids, only ids handed out by an earlier prediction in this process
     * resolve, and the session token is never read.
     */
    override fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> {
        val address = knownPlaces[request.placeId]
            ?: return Tasks.forException(ApiException(Status(CommonStatusCodes.ERROR, "NOT_FOUND: ${request.placeId}")))
        val fields = request.placeFields
        val place = Place(
            id = if (Place.Field.ID in fields) request.placeId else null,
            name = if (Place.Field.NAME in fields) mainText(address) else null,
            latLng = if (Place.Field.LAT_LNG in fields) LatLng(address.latitude, address.longitude) else null,
            address = if (Place.Field.ADDRESS in fields) fullText(address) else null
        )
        return Tasks.forResult(FetchPlaceResponse(place))
    }

    private fun geocode(query: String, done: (List<Address>?, String?) -> Unit) {
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, MAX_RESULTS, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) = done(addresses, null)
                override fun onError(errorMessage: String?) = done(null, errorMessage)
            })
        } else {
            try {
                @Suppress("DEPRECATION")
                done(geocoder.getFromLocationName(query, MAX_RESULTS) ?: emptyList(), null)
            } catch (e: IOException) {
                done(null, e.message)
            }
        }
    }

    private fun toPrediction(address: Address, query: String): AutocompletePrediction {
        // Ids are built from the coordinates and a hash of the address text, so they are not real
        // Places ids.
        val placeId = String.format(Locale.US, "%.7f,%.7f:%08x", address.latitude, address.longitude, fullText(address).hashCode())
        knownPlaces[placeId] = address
        val full = fullText(address)
        val main = mainText(address)
        val secondary = full.removePrefix(main).removePrefix(",").trim()
        return AutocompletePrediction(placeId, main, secondary, query)
    }

    private fun fullText(address: Address): String =
        address.getAddressLine(0)
            ?: listOfNotNull(address.featureName, address.locality, address.adminArea, address.countryName)
                .distinct().joinToString(", ")

    private fun mainText(address: Address): String = fullText(address).substringBefore(",").trim()

    private fun distance(from: LatLng, address: Address): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, address.latitude, address.longitude, result)
        return result[0]
    }

    companion object {
        private const val MAX_RESULTS = 5

        /** Addresses behind the place ids handed out, so fetchPlace can find them. */
        private val knownPlaces = ConcurrentHashMap<String, Address>()
    }
}
