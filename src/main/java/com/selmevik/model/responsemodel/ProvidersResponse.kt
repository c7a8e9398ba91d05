package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.Provider

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class ProvidersResponse(
    @SerializedName("provider_list")
    val providerList: ArrayList<Provider>? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
