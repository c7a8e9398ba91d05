// Stand-in for Google Maps' CameraUpdate and CameraUpdateFactory (play-services-maps is not on the class path): a change of camera position applied by the stand-in GoogleMap.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

class CameraUpdate internal constructor(internal val apply: (CameraPosition) -> CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { cameraPosition }

    @JvmStatic
    fun zoomBy(amount: Float) = CameraUpdate { it.copy(zoom = it.zoom + amount) }

    @JvmStatic
    fun zoomIn() = zoomBy(1f)
}
