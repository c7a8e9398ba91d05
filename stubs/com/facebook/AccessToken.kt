// Stand-in for the Facebook SDK's AccessToken (facebook-login is not on the class path): the token of a signed-in user.
package com.facebook

class AccessToken internal constructor(val token: String, val userId: String, val permissions: Set<String>)
