/*
 * Parcels one booked line so a booking's request details can pass between screens. writeToParcel
 * writes the six fields in declaration order and the Parcel constructor reads them back in that
 * order. Price, priceType and hour go through writeValue so each of them can be null.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One booked line: a sub-service with its final price and, for hourly items, the hours booked.
 */
data class ServiceRequest(
    @SerializedName("sub_service_id") val subServiceId: String? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("price_type") val priceType: Int? = null,
    @SerializedName("hour") val hour: Int? = null
) : Parcelable {

    /**
     * For an Int written by writeValue, readValue returns an Integer. The cast as? Int turns a
     * null, or any other type, into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subServiceId)
        dest.writeValue(price)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeValue(priceType)
        dest.writeValue(hour)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ServiceRequest> {
        override fun createFromParcel(parcel: Parcel) = ServiceRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ServiceRequest>(size)
    }
}
