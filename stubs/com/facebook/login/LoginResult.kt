// Stand-in for the Facebook SDK's LoginResult (facebook-login is not on the class path): the token and permissions of a finished login.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult internal constructor(
    val accessToken: AccessToken,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
