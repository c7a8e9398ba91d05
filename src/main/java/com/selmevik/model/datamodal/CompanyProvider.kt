package com.selmevik.model.datamodal

import com.google.gson.annotations.SerializedName

/**
 * A company offering the requested sub-services; the same shape as Provider but with one name.
 */
data class CompanyProvider(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("provider_service_price_list") val providerServicePriceList: List<ProviderServicePrice>? = null,
    // Summed on the device from the price list, so Gson neither reads nor writes them.
    @Transient var totalServicePrice: Double? = null,
    @Transient var totalFixedPrice: Double? = null,
    @Transient var totalHourPrice: Double? = null
)
