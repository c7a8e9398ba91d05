package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.CompanyProvider

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class CompaniesResponse(
    @SerializedName("provider_list")
    val providerList: ArrayList<CompanyProvider>? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
