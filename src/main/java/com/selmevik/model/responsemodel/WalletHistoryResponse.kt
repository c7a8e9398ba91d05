package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.WalletHistory

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class WalletHistoryResponse(
    @SerializedName("wallet_history_list")
    val walletHistoryList: List<WalletHistory>? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
