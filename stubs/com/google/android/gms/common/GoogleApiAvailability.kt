// Stand-in for play-services-base's GoogleApiAvailability (its .class replaces the unpacked library's; there is no Play services app under Robolectric): reports Google Play services as available.
package com.google.android.gms.common

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

// The members the library's own classes reach through GoogleApiAvailabilityLight (getErrorString,
// isUserResolvableError, GOOGLE_PLAY_SERVICES_VERSION_CODE...) are inherited; its error dialogs and
// notifications are left out, as services never report missing here.
open class GoogleApiAvailability : GoogleApiAvailabilityLight() {

    override fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS

    /** Completes at once: services are already available. */
    open fun makeGooglePlayServicesAvailable(activity: Activity): Task<Void> = Tasks.forResult<Void>(null)

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
