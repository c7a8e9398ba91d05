package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName

/**
 * Answer of get_otp and otp_verification; only the envelope is read.
 */
data class OTPResponse(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
