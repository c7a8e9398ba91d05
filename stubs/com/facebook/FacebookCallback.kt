// Stand-in for the Facebook SDK's FacebookCallback (facebook-login is not on the class path): how a login ends.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
