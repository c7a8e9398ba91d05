package com.selmevik.model.datamodal

import com.google.gson.annotations.SerializedName

/**
 * An entry of the bundled country list used by the phone-code pickers.
 */
data class Country(
    @SerializedName("country_name") val countryName: String = "",
    @SerializedName("country_phone_code") val countryPhoneCode: String? = null,
    @SerializedName("country_code_iso2") val countryCodeISO2: String? = null
)
