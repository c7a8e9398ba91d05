package com.selmevik.model.datamodal

import com.google.gson.annotations.SerializedName

/**
 * A saved payment card; only its last four digits are known to the app.
 */
data class Card(
    @SerializedName("last_four") val lastFour: String? = null,
    @SerializedName("is_default") val isDefault: Boolean? = null
)
