package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.User

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class UserResponse(
    @SerializedName("user")
    val user: User? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
