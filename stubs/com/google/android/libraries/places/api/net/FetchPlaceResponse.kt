// Stand-in for Places' FetchPlaceResponse (the Places SDK is not served).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.Place

class FetchPlaceResponse internal constructor(val place: Place)
