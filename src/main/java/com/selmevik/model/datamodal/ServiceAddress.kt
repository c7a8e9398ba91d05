/*
 * Parcels an address so it can travel between screens and inside a booking's parcel. The
 * constructor and writeToParcel handle fourteen fields in one fixed order, which is the
 * declaration order and is not grouped by type. Latitude and longitude are nullable doubles passed
 * through writeValue; every other field is a string. Most fields are var so an address can be
 * filled in step by step, while addressName and formattedAddress stay read-only.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An address a service is booked at, or a saved favourite (addressName, id). The server adds
 * formattedAddress; cityId is the city the service list was served for.
 */
data class ServiceAddress(
    @SerializedName("country") var country: String? = null,
    @SerializedName("country_code_iso3") var countryCodeISO3: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("address_name") val addressName: String? = null,
    @SerializedName("floor") var floor: String? = null,
    @SerializedName("country_code_iso2") var countryCodeISO2: String? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("_id") var id: String? = null,
    @SerializedName("zip_code") var zipCode: String? = null,
    @SerializedName("city_id") var cityId: String? = null,
    @SerializedName("formatted_address") val formattedAddress: String? = null
) : Parcelable {

    /**
     * Latitude is the sixth value and longitude the tenth. Each double read must land on the slot
     * where writeValue stored a double, so the two lists must stay aligned field by field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(country)
        dest.writeString(countryCodeISO3)
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(street)
        // writeValue tags the value with its type, so a null latitude is written as a null marker
        // and read back as null.
        dest.writeValue(latitude)
        dest.writeString(addressName)
        dest.writeString(floor)
        dest.writeString(countryCodeISO2)
        dest.writeValue(longitude)
        dest.writeString(id)
        dest.writeString(zipCode)
        dest.writeString(cityId)
        dest.writeString(formattedAddress)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ServiceAddress> {
        override fun createFromParcel(parcel: Parcel) = ServiceAddress(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ServiceAddress>(size)
    }
}
