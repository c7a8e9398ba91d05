package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.SettingDetail
import com.selmevik.model.datamodal.User

/**
 * user is present only when the request carried a valid session.
 */
data class SettingDetailResponse(
    @SerializedName("setting_detail")
    val settingDetail: SettingDetail? = null,

    @SerializedName("user")
    val user: User? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
