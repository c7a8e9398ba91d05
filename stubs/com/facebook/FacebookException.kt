// Stand-in for the Facebook SDK's FacebookException (facebook-login is not on the class path).
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
