package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.ServicesRequestDetail

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class ServiceRequestDetailResponse(
    @SerializedName("services_request_detail")
    val servicesRequestDetail: ServicesRequestDetail? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
