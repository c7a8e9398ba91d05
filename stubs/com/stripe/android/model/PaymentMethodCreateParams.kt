// Stand-in for Stripe's PaymentMethodCreateParams and Card (stripe-android is not on the class path): the card typed into CardMultilineWidget.
package com.stripe.android.model

class PaymentMethodCreateParams internal constructor(val card: Card)

class Card internal constructor(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String,
    val postalCode: String?
) {
    val last4: String
        get() = number.takeLast(4)

    /** The card network, told by the number's first digits. */
    val brand: String
        get() = when {
            number.startsWith("4") -> "Visa"
            number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> "MasterCard"
            number.startsWith("34") || number.startsWith("37") -> "American Express"
            number.startsWith("6011") || number.startsWith("65") -> "Discover"
            else -> "Unknown"
        }
}
