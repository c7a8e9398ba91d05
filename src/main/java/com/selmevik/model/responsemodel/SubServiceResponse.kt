package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.Service

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class SubServiceResponse(
    @SerializedName("service_detail")
    val serviceDetail: Service? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
