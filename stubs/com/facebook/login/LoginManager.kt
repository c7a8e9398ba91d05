// Stand-in for the Facebook SDK's LoginManager (facebook-login is not on the class path): starts the login screen for a result and answers with the user a test set, else cancelled.
package com.facebook.login

import android.app.Activity
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import org.json.JSONObject

class LoginManager private constructor() {
    private var pendingPermissions: Set<String> = emptySet()
    private var loggedIn: AccessToken? = null

    fun logOut() {
        loggedIn = null
    }

    /** Starts the login screen; its result must reach the CallbackManager the button registered with. */
    internal fun logIn(activity: Activity, permissions: Collection<String>) {
        pendingPermissions = permissions.toSet()
        activity.startActivityForResult(
            Intent(ACTION_LOGIN).setPackage(activity.packageName).putExtra(EXTRA_PERMISSIONS, ArrayList(permissions)),
            LOGIN_REQUEST_CODE
        )
    }

    /** The login screen's outcome: the test user signs in when it finished OK, anything else is a cancel. */
    internal fun onActivityResult(resultCode: Int, callback: FacebookCallback<LoginResult>?) {
        val user = testUser
        if (resultCode != Activity.RESULT_OK || user == null) {
            callback?.onCancel()
            return
        }
        val userId = user.getString("id")
        val token = AccessToken("test-token-$userId", userId, pendingPermissions)
        loggedIn = token
        callback?.onSuccess(LoginResult(token, pendingPermissions, emptySet()))
    }

    companion object {
        /** CallbackManagerImpl.RequestCodeOffset.Login of the real SDK (0xface). */
        internal const val LOGIN_REQUEST_CODE = 0xface
        private const val ACTION_LOGIN = "com.facebook.login.LOGIN"
        private const val EXTRA_PERMISSIONS = "permissions"
        private val instance = LoginManager()

        /** The profile the login and the Graph "me" request answer with; null: the user cancels. */
        private var testUser: JSONObject? = null

        @JvmStatic
        fun getInstance() = instance

        /** For tests: the Facebook user the login screen answers with (null id: it answers cancelled). */
        @JvmStatic
        @JvmOverloads
        fun setTestUser(id: String?, firstName: String? = null, lastName: String? = null, email: String? = null) {
            testUser = id?.let {
                JSONObject().put("id", it).put("first_name", firstName).put("last_name", lastName).put("email", email)
            }
        }

        internal fun testUserFor(userId: String): JSONObject? = testUser?.takeIf { it.optString("id") == userId }
    }
}
