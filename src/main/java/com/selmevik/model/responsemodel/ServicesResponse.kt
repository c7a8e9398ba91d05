package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.Service

/**
 * currencyCode and timezone are the ones of the served area; they default to "" as SaveData does.
 */
data class ServicesResponse(
    @SerializedName("currency_code")
    val currencyCode: String = "",

    @SerializedName("timezone")
    val timezone: String = "",

    @SerializedName("service_list")
    val serviceList: List<Service?>? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
