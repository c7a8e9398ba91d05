// Stand-in for Google Maps' SupportMapFragment (play-services-maps is not on the class path): a Fragment with a plain view that hands out one stand-in GoogleMap once its view exists.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

open class SupportMapFragment : Fragment() {
    private val handler = Handler(Looper.getMainLooper())
    private val map = GoogleMap()
    private val pendingCallbacks = ArrayList<OnMapReadyCallback>()
    private var mapView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mapView = FrameLayout(inflater.context)
        // Like the real map, callbacks are delivered on the main thread after the view is built,
        // and the map counts as loaded after they ran.
        handler.post { deliverPending() }
        return mapView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView = null
    }

    /** Calls back on the main thread with the map once the fragment's view exists. */
    open fun getMapAsync(callback: OnMapReadyCallback) {
        pendingCallbacks.add(callback)
        if (mapView != null) handler.post { deliverPending() }
    }

    private fun deliverPending() {
        if (mapView == null || pendingCallbacks.isEmpty()) return
        val callbacks = ArrayList(pendingCallbacks)
        pendingCallbacks.clear()
        callbacks.forEach { it.onMapReady(map) }
        handler.post { map.onLoaded() }
    }
}
