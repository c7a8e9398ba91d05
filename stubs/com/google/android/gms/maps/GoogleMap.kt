// Stand-in for Google Maps' GoogleMap (play-services-maps is not on the class path; nothing is drawn): keeps the camera position, markers, style, padding and switches as set.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    fun interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    /** Where the camera looks now; every move or animation lands here at once. */
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), MIN_ZOOM, 0f, 0f)
        private set
    val uiSettings = UiSettings()
    var mapType = MAP_TYPE_NORMAL
    var isMyLocationEnabled = false
    var mapStyle: MapStyleOptions? = null
        private set
    val markers = ArrayList<Marker>()

    /** left, top, right, bottom */
    var padding = intArrayOf(0, 0, 0, 0)
        private set
    private var loaded = false
    private var mapLoadedCallback: OnMapLoadedCallback? = null

    fun moveCamera(update: CameraUpdate) {
        val next = update.apply(cameraPosition)
        cameraPosition = next.copy(zoom = next.zoom.coerceIn(MIN_ZOOM, MAX_ZOOM))
    }

    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        moveCamera(update)
        callback?.onFinish()
    }

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        return true
    }

    fun addMarker(options: MarkerOptions): Marker? {
        val marker = Marker(options.position ?: return null, options.icon)
        markers.add(marker)
        return marker
    }

    /** Called once the map has loaded; at once if it has loaded already. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        mapLoadedCallback = callback
        if (loaded) fireMapLoaded()
    }

    internal fun onLoaded() {
        loaded = true
        fireMapLoaded()
    }

    private fun fireMapLoaded() {
        val callback = mapLoadedCallback ?: return
        mapLoadedCallback = null
        callback.onMapLoaded()
    }

    companion object {
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_TERRAIN = 3
        private const val MIN_ZOOM = 2f
        private const val MAX_ZOOM = 21f
    }
}
