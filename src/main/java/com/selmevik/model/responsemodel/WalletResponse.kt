/*
 * Gson model for a wallet reply; each JSON key maps to a nullable field, left null when absent.
 */
package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName

data class WalletResponse(
    @SerializedName("wallet")
    val wallet: Double? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
