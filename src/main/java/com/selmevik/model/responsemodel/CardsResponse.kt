package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.Card

/**
 * Answer of the card list and of the payment-intent calls. success stays false when the key is
 * missing. paymentMethod and clientSecret are set for Stripe (3), authorizationUrl for Paystack (5).
 */
data class CardsResponse(
    @SerializedName("cards")
    val cards: List<Card?>? = null,

    @SerializedName("wallet")
    val wallet: Double? = null,

    @SerializedName("wallet_currency_code")
    val walletCurrencyCode: String? = null,

    @SerializedName("is_use_wallet")
    val isUseWallet: Boolean? = null,

    @SerializedName("payment_method")
    val paymentMethod: String? = null,

    @SerializedName("client_secret")
    val clientSecret: String? = null,

    @SerializedName("authorization_url")
    val authorizationUrl: String? = null,

    @SerializedName("payment_intent_id")
    val paymentIntentId: String? = null,

    @SerializedName("success")
    val success: Boolean = false,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
