package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.PaymentGateway

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class PaymentGatewaysResponse(
    @SerializedName("payment_gateway_list")
    val paymentGatewayList: List<PaymentGateway?>? = null,

    @SerializedName("wallet")
    val wallet: Double? = null,

    @SerializedName("wallet_currency_code")
    val walletCurrencyCode: String? = null,

    @SerializedName("is_use_wallet")
    val isUseWallet: Boolean? = null,

    @SerializedName("is_wallet_payment")
    val isWalletPayment: Boolean? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
