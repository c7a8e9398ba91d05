// Stand-in for the Facebook SDK's GraphRequest (facebook-login is not on the class path): the "me" request, answered with the fields asked for from the user a test set on LoginManager.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.facebook.login.LoginManager
import org.json.JSONObject

class GraphRequest private constructor(
    val accessToken: AccessToken?,
    val graphPath: String,
    private val callback: GraphJSONObjectCallback?
) {
    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    var parameters = Bundle()

    /** Answers on the main thread, as the real request does. */
    fun executeAsync() {
        Handler(Looper.getMainLooper()).post {
            val user = accessToken?.let { LoginManager.testUserFor(it.userId) }
            val fields = parameters.getString("fields")?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }
            val answer = user?.let { whole ->
                JSONObject().apply {
                    whole.keys().forEach { key -> if (fields == null || key == "id" || key in fields) put(key, whole.get(key)) }
                }
            }
            callback?.onCompleted(answer, GraphResponse(this, answer))
        }
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?) =
            GraphRequest(accessToken, "me", callback)
    }
}
