// Stand-in for Stripe's ConfirmPaymentIntentParams and ConfirmSetupIntentParams (stripe-android is not on the class path): what confirming an intent sends.
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(val clientSecret: String, val paymentMethodId: String) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(clientSecret, paymentMethodId)
    }
}

class ConfirmSetupIntentParams private constructor(
    val clientSecret: String,
    val paymentMethodCreateParams: PaymentMethodCreateParams
) {
    companion object {
        @JvmStatic
        fun create(paymentMethodCreateParams: PaymentMethodCreateParams, clientSecret: String) =
            ConfirmSetupIntentParams(clientSecret, paymentMethodCreateParams)
    }
}
