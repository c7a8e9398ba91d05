// Stand-in for play-services-auth's GoogleSignInClient (not on the class path): the sign-in screen's intent and sign-out.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val activity: Activity, val options: GoogleSignInOptions) {

    /** Start it for a result; its outcome is read with GoogleSignIn.getSignedInAccountFromIntent. */
    val signInIntent: Intent
        get() = Intent(ACTION_SIGN_IN).setPackage(activity.packageName).putExtra(EXTRA_OPTIONS, options)

    /** Nothing is kept signed in by the stand-in, so sign-out completes at once. */
    fun signOut(): Task<Void> = Tasks.forResult<Void>(null)

    companion object {
        private const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
        private const val EXTRA_OPTIONS = "config"
    }
}
