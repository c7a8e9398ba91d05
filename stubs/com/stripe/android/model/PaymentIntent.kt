// Stand-in for Stripe's PaymentIntent and SetupIntent (stripe-android is not on the class path): an intent as the stand-in Stripe reports it after confirming.
package com.stripe.android.model

class PaymentIntent internal constructor(
    override val id: String?,
    override val clientSecret: String?,
    override val status: StripeIntent.Status?,
    val paymentMethodId: String?
) : StripeIntent

class SetupIntent internal constructor(
    override val id: String?,
    override val clientSecret: String?,
    override val status: StripeIntent.Status?,
    val paymentMethodId: String?
) : StripeIntent
