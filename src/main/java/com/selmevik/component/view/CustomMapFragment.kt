/*
 * A map fragment that handles pinch zoom itself. It wraps the map view in a layout that intercepts
 * touches and counts pointers. While two or more pointers are down, the map's own zoom gestures
 * are off and events go to a ScaleGestureDetector, which turns span changes into throttled zoomBy
 * animations. Once all fingers lift, zoom gestures come back 50 ms later, and a double tap zooms
 * in one step. getMapAsync stores googleMap, styles it and builds both detectors; until it runs,
 * the helpers that use googleMap do nothing.
 */
package com.selmevik.component.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import callback.LocationCallback
import com.elluminatiinc.eservices.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.ln

class CustomMapFragment: SupportMapFragment() {

    private var googleMap: GoogleMap? = null
    private val mainHandler = Handler()  // ‑> Android main looper
    /**
     * Number of fingers currently down, kept by dispatchTouchEvent: set to 1 on the first down,
     * raised and lowered by extra pointers, reset to 0 on the final up.
     */
    private var pointerCount   = 0
    private var lastScaleTime  = 0L     // ms
    private lateinit var touchView: TouchInterceptLayout
    private var fragmentView: View? = null
    /**
     * Span at the last applied zoom step; -1 means there is no baseline yet, so the next onScale
     * only records one.
     */
    private var lastSpan = -1f
    private var scaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null

    private fun disableZoomGestures() {
        // Clearing pending callbacks cancels any queued re-enable, so a quick lift followed by a
        // new pinch keeps zoom gestures off.
        mainHandler.removeCallbacksAndMessages(null)
        if (googleMap?.uiSettings?.isZoomGesturesEnabled == true) {
            googleMap?.uiSettings?.isZoomGesturesEnabled = false
        }
    }
    private fun scheduleZoomEnable() {
        // re-enable the map's zoom gestures shortly after the fingers are lifted
        if (googleMap?.uiSettings?.isZoomGesturesEnabled == false) {
            // The 50 ms delay lets the lift finish before the map handles zoom again;
            // disableZoomGestures cancels this if a new multi-touch starts first.
            mainHandler.postDelayed({ googleMap?.uiSettings?.isZoomGesturesEnabled = true }, 50)
        }
    }
    private fun spanToZoom(currentSpan: Float, previousSpan: Float): Float {
        // Zoom delta is the span ratio in log base 1.55
        val scaleFactor = 1.55
        // Example: a span going from 300 to 465 has ratio 1.55, giving +1 zoom level; 465 to 300
        // gives -1; equal spans give 0.
        return (ln((currentSpan / previousSpan).toDouble()) / ln(scaleFactor)).toFloat()
    }

    fun animateCameraToLocation(location: Location)
    {
        // Zoom is fixed at 17, and moveCamera jumps there without animation.
        val cameraPosition = CameraPosition.Builder()
            .target(LatLng(location.latitude, location.longitude))
            .zoom(17f)
            .build()
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    fun setMapPadding(start : Int, top: Int,end :  Int, bottom : Int)
    {
        googleMap?.setPadding(start, top, end, bottom)
    }

    fun requestCameraLocation(listener : LocationCallback)
    {
        // Reports the camera target once the map has loaded, not a device position fix. A later
        // call replaces this load callback.
        googleMap?.setOnMapLoadedCallback {
            val loc = Location("custom").apply {
                latitude = googleMap!!.cameraPosition.target.latitude
                longitude = googleMap!!.cameraPosition.target.longitude
            }
            listener.onLocationReady(loc)
        }
    }

    /** Adds a marker with the given icon at serviceLocation and returns it. */
    fun addServiceMarker( serviceLocation: Location, iconResId: Int
    ): Any? {
        // Returned as Any?, and null when the map is not ready yet.
        val opts = MarkerOptions()
            .position(LatLng(serviceLocation.latitude, serviceLocation.longitude))
            .icon(BitmapDescriptorFactory.fromResource(iconResId))
        return googleMap?.addMarker(opts)
    }

    /** Moves the marker to serviceLocation if it is a [Marker]. */
    fun updateMarkerPosition( serviceLocation: Location, tripServiceLocationMarker : Any?) {
        // A null marker, such as one returned before the map was ready, is ignored.
        if( tripServiceLocationMarker is Marker)
            tripServiceLocationMarker.position = LatLng(serviceLocation.latitude, serviceLocation.longitude)
    }

    override fun getMapAsync(callback: OnMapReadyCallback) {
        // The map is stored and configured before it is passed on, so the caller's onMapReady
        // receives a styled terrain map with zoom controls and compass hidden.
        super.getMapAsync { map ->
            googleMap = map

            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style))
            googleMap?.uiSettings?.isZoomControlsEnabled = false
            googleMap?.uiSettings?.isCompassEnabled = false
            googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            scaleDetector = ScaleGestureDetector( requireContext(), object : ScaleGestureDetector.OnScaleGestureListener {
                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    lastSpan = -1f          // force new baseline on every gesture
                    return true
                }

                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    if (lastSpan < 0) {                       // first frame
                        lastSpan = detector.currentSpan
                        // Returning false tells the detector the event was not consumed, so it
                        // keeps accumulating; the zoom logic here uses only lastSpan.
                        return false
                    }

                    // Example: with lastScaleTime 980, frames at 1000, 1030 and 1060 ms are
                    // skipped, applied and skipped (gaps of 20, 50 and 30 ms).
                    if (detector.eventTime - lastScaleTime < 50) {
                        return false          // ignore chatter <50 ms
                    }
                    lastScaleTime = detector.eventTime

                    // convert the span change into a zoom delta
                    val zoomLevel = spanToZoom( detector.currentSpan, lastSpan)

                    googleMap?.animateCamera(CameraUpdateFactory.zoomBy(zoomLevel), 50, null)
                    // lastSpan moves only after an applied step, so span changes from skipped
                    // frames are included in the next step.
                    lastSpan = detector.currentSpan
                    return false
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                    lastSpan = -1f
                }
            })

            // Double taps are fed to this detector from dispatchTouchEvent.
            gestureDetector = GestureDetector(context, DoubleTapListener())

            callback.onMapReady(map)
        }
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The map's view becomes the child of the intercepting layout, and the fragment returns
        // that layout, so every touch passes through dispatchTouchEvent first.
        fragmentView = super.onCreateView(inflater, container, savedInstanceState)
        touchView = TouchInterceptLayout(context).apply {
            addView(fragmentView)
        }
        return touchView
    }

    /**
     * Sits above the map view and decides for each event whether it goes to the scale detector or
     * to the map.
     */
    private inner class TouchInterceptLayout(context: Context?) : FrameLayout(context!!) {
        override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
            // 0) Always let the double-tap detector see the event first
            gestureDetector?.onTouchEvent(ev)

            // 1) Update pointerCount
            when (ev.action and MotionEvent.ACTION_MASK) {
                // Example: two fingers down and then one lifted gives counts 1, 2, 1. Zoom stays
                // off at 1 and is rescheduled only at the final up, when the count is 0.
                MotionEvent.ACTION_DOWN -> pointerCount = 1
                MotionEvent.ACTION_POINTER_DOWN -> pointerCount++
                MotionEvent.ACTION_POINTER_UP -> pointerCount--
                MotionEvent.ACTION_UP -> pointerCount = 0
            }

            // 2) Two or more fingers => disable the map's own zoom gestures, use the scale detector
            if (pointerCount > 1) {
                disableZoomGestures()
            } else if( pointerCount < 1) {
                scheduleZoomEnable()
            }

            // 3) Route to the scale-detector ➜ else map pan
            return if (pointerCount > 1) {
                // During multi-touch the map view gets none of these events once the scale
                // detector exists, so panning pauses. Before getMapAsync the detector is null and
                // the event goes to the map.
                scaleDetector?.onTouchEvent(ev) ?: super.dispatchTouchEvent(ev)
            } else {
                super.dispatchTouchEvent(ev)
            }
        }
    }

    private inner class DoubleTapListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Called on the second down, before the map sees it, so the map's own double-tap zoom
         * stays off. scheduleZoomEnable turns it back on at the following final up.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // disable the map's own zoom gestures
            disableZoomGestures()
            // animate a fixed zoom-in
            googleMap?.animateCamera(CameraUpdateFactory.zoomIn(), 400, null)
            return true
        }
    }

    /** Call this to show the blue “my location” dot. */
    fun enableMyLocation(context: Context) {
        // Without the fine-location permission, or before the map is ready, this does nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap?.isMyLocationEnabled = true
        }
    }
}
