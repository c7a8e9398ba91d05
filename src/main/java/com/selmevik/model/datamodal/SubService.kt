package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One bookable item of a service, also used for a provider's price of that item. priceType 0 is a
 * fixed price, 1 an hourly price: fixedPrice covers fixedPriceHour hours and each further hour, up
 * to maxExtraHour, costs extraPriceForHour.
 */
data class SubService(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("sub_service_id") var subServiceId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("price_type") val priceType: Int? = null,
    @SerializedName("fixed_price") var fixedPrice: Double? = null,
    @SerializedName("fixed_price_hour") val fixedPriceHour: Double? = null,
    @SerializedName("extra_price_for_hour") val extraPriceForHour: Double? = null,
    @SerializedName("max_extra_hour") val maxExtraHour: Int? = null,
    // Picked on the sub-service screen, so Gson neither reads nor writes them; the parcel keeps
    // them.
    @Transient var selectedHour: Int? = null,
    @Transient var selected: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        1 == parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(subServiceId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeValue(priceType)
        dest.writeValue(fixedPrice)
        dest.writeValue(fixedPriceHour)
        dest.writeValue(extraPriceForHour)
        dest.writeValue(maxExtraHour)
        dest.writeValue(selectedHour)
        dest.writeInt(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SubService> {
        override fun createFromParcel(parcel: Parcel) = SubService(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SubService>(size)
    }
}
