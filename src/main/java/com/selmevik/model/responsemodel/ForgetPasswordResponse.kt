package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Carries the id of the user whose password is being reset.
 */
data class ForgetPasswordResponse(
    @SerializedName("_id")
    val id: String? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
