// Stand-in for the Places SDK's entry point (the Places SDK is not served): hands out a PlacesClient that answers from the device's own android.location.Geocoder.
package com.google.android.libraries.places.api

import android.content.Context
import android.location.Geocoder
import com.google.android.libraries.places.api.net.GeocoderPlacesClient
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.Locale

object Places {
    private var apiKey: String? = null
    private var geocoderContext: Context? = null

    /**
     * Stand-in only: the Geocoder every client asks, one per application. Under Robolectric a
     * test sets its answers through ShadowGeocoder (Shadow.extract(Places.geocoder)).
     */
    @JvmStatic
    var geocoder: Geocoder? = null
        private set

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
        if (geocoder == null || geocoderContext !== context.applicationContext) {
            geocoderContext = context.applicationContext
            geocoder = Geocoder(context.applicationContext, Locale.getDefault())
        }
    }

    @JvmStatic
    fun isInitialized() = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        initialize(context, apiKey!!)
        return GeocoderPlacesClient(geocoder!!)
    }
}
