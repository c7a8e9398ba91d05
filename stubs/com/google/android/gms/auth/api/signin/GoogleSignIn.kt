// Stand-in for play-services-auth's GoogleSignIn (not on the class path; GoogleSignInOptions and GoogleSignInAccount are play-services-base's own): signs in the account a test set, else reports the sign-in cancelled.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the user backed out of the account picker. */
    private const val SIGN_IN_CANCELLED = 12501

    /** The account the next sign-in picks; null: the user cancels. */
    private var testAccount: GoogleSignInAccount? = null

    /**
     * For tests: the Google account the sign-in screen answers with (null id: it answers
     * cancelled).
     */
    @JvmStatic
    @JvmOverloads
    fun setTestAccount(id: String?, email: String? = null, displayName: String? = null, photoUrl: Uri? = null) {
        testAccount = id?.let {
            // play-services-base's own factory (obfuscated name) with id, id token, email, display name,
            // given and family name, photo, expiry (s), obfuscated id and granted scopes.
            GoogleSignInAccount.zaa(it, null, email, displayName, null, null, photoUrl, 0L, it, emptySet<Any>())
        }
    }

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions) = GoogleSignInClient(activity, options)

    /** The outcome of the sign-in screen started with GoogleSignInClient.signInIntent. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val account = testAccount
            ?: return Tasks.forException(ApiException(Status(SIGN_IN_CANCELLED, "Sign-in cancelled")))
        return Tasks.forResult(account)
    }
}
