package com.selmevik.model.datamodal

import com.google.gson.annotations.SerializedName

/**
 * A saved payment card; the app knows its server id and its last four digits.
 */
data class Card(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("last_four") val lastFour: String? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null
)
