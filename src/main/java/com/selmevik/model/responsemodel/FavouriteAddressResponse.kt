package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.ServiceAddress

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class FavouriteAddressResponse(
    @SerializedName("favourite_addresses")
    val favouriteAddresses: List<ServiceAddress?>? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
