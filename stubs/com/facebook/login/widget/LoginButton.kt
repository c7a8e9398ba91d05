// Stand-in for the Facebook SDK's LoginButton (facebook-login is not on the class path): a button that starts the login through LoginManager and reports to the callback registered with a CallbackManager.
package com.facebook.login.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.Button
import com.facebook.CallbackManager
import com.facebook.CallbackManagerImpl
import com.facebook.FacebookCallback
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class LoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr) {
    private var permissions: List<String> = emptyList()

    init {
        text = "Continue with Facebook"
        setOnClickListener {
            findActivity(getContext())?.let { LoginManager.getInstance().logIn(it, permissions) }
        }
    }

    fun setPermissions(permissions: List<String>) {
        this.permissions = ArrayList(permissions)
    }

    fun registerCallback(callbackManager: CallbackManager, callback: FacebookCallback<LoginResult>) {
        (callbackManager as CallbackManagerImpl).registerCallback(LoginManager.LOGIN_REQUEST_CODE) { resultCode, _ ->
            LoginManager.getInstance().onActivityResult(resultCode, callback)
        }
    }

    private fun findActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
