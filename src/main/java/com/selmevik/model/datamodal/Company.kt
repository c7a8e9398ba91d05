/*
 * Carries a booking's company between Android components. writeToParcel flattens the six fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The nullable rate goes through writeValue and readValue so a null survives the trip,
 * while the strings use writeString, which also carries null.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The company that took a booking.
 */
data class Company(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("country_phone_code") val countryPhoneCode: String? = null,
    @SerializedName("phone") val phone: String? = null
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, so a new field must be added at the same
     * position in both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeValue(rate)
        dest.writeString(countryPhoneCode)
        dest.writeString(phone)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel) = Company(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Company>(size)
    }
}
