package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Answer of add_card; only the envelope is read.
 */
data class AddCardResponse(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
