/*
 * Holds a payment gateway's nullable name and integer value from JSON.
 */
package com.selmevik.model.datamodal

import com.google.gson.annotations.SerializedName

data class PaymentGateway(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: Int? = null
)
