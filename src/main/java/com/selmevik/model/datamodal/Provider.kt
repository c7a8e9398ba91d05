/*
 * Moves a provider and its price list between Android components as a Parcel. writeToParcel writes
 * the twelve constructor fields in declaration order, the Parcel constructor reads them back in
 * that order, and CREATOR gives Android both the single form and the array form. The price list is
 * written as a typed list of ProviderServicePrice, which in turn writes its SubService list, so
 * the whole tree travels in one parcel.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A single provider, as listed for booking and as attached to a booking.
 */
data class Provider(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("country_phone_code") val countryPhoneCode: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("provider_service_price_list") val providerServicePriceList: List<ProviderServicePrice>? = null,
    // Summed on the device from the price list, so Gson neither reads nor writes them.
    @Transient var totalServicePrice: Double? = null,
    @Transient var totalFixedPrice: Double? = null,
    @Transient var totalHourPrice: Double? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.createTypedArrayList(ProviderServicePrice.CREATOR),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(imageUrl)
        dest.writeString(countryPhoneCode)
        dest.writeString(phone)
        dest.writeValue(rate)
        dest.writeString(description)
        // For a null list, writeTypedList writes a -1 count and createTypedArrayList turns that
        // back into null, so a missing price list stays null rather than becoming empty.
        dest.writeTypedList(providerServicePriceList)
        // The three totals are @Transient for Gson but are still parcelled, so sums worked out on
        // one screen reach the next.
        dest.writeValue(totalServicePrice)
        dest.writeValue(totalFixedPrice)
        dest.writeValue(totalHourPrice)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Provider> {
        override fun createFromParcel(parcel: Parcel) = Provider(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Provider>(size)
    }
}
