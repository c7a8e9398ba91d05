// Stand-in for Stripe's ApiResultCallback (stripe-android is not on the class path).
package com.stripe.android

interface ApiResultCallback<ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}
