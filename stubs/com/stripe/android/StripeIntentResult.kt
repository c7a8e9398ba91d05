// Stand-in for Stripe's PaymentIntentResult and SetupIntentResult (stripe-android is not on the class path): a confirmed intent as the stand-in Stripe reports it.
package com.stripe.android

import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent

class PaymentIntentResult internal constructor(val intent: PaymentIntent)

class SetupIntentResult internal constructor(val intent: SetupIntent)
