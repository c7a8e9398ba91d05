/*
 * Holds one service booking as Gson parses it from JSON keys, and carries it between Android
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order that
 * writeToParcel writes them. CREATOR rebuilds instances through that constructor, so the read and
 * write sequences must always change together.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class BookRequest(

    @SerializedName("request_status") val requestStatus: Int? = null,
    @SerializedName("total") val total: Double? = null,
    @SerializedName("destination_addresses") val serviceAddress: List<ServiceAddress>? = null,
    @SerializedName("_id") val id: String? = null,
    @SerializedName("service_detail") val serviceDetail: Service? = null,
    @SerializedName("request_status_id") val requestStatusId: Int? = null,
    @SerializedName("request_details") val requestDetails: List<ServiceRequest>? = null,
    @SerializedName("provider_detail") val providerDetail: Provider? = null,
    @SerializedName("company_detail") val companyDetail: Company? = null,
    @SerializedName("is_schedule_request") val isScheduleRequest: Boolean? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("schedule_request_booked_at") val scheduleRequestBookedAt: Date? = null,
    @SerializedName("unique_id") val uniqueId: Int? = null,
    @SerializedName("currency_sign") val currencySign: String? = null,
    @SerializedName("currency_code") val currencyCode: String? = null,
    @Transient var serviceTag: String? = ""
    ) : Parcelable {

    /**
     * Nullable boxed fields use readValue with a safe cast, so a null written by writeValue comes
     * back as null instead of a default. Dates return through the Serializable path that
     * writeValue picks for them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(ServiceAddress.CREATOR),
        parcel.readString(),
        parcel.readParcelable(Service::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(ServiceRequest.CREATOR),
        parcel.readParcelable(Provider::class.java.classLoader),
        parcel.readParcelable(Company::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(requestStatus)
        dest.writeValue(total)
        // For a null list writeTypedList writes -1, and createTypedArrayList reads that back as
        // null, so null and empty lists stay distinct.
        dest.writeTypedList(serviceAddress)
        dest.writeString(id)
        // writeParcelable also records the class name, so the matching readParcelable needs a
        // class loader that can load Service.
        dest.writeParcelable(serviceDetail, flags)
        dest.writeValue(requestStatusId)
        dest.writeTypedList(requestDetails)
        dest.writeParcelable(providerDetail, flags)
        dest.writeParcelable(companyDetail, flags)
        dest.writeValue(isScheduleRequest)
        dest.writeValue(createdAt)
        dest.writeValue(scheduleRequestBookedAt)
        dest.writeValue(uniqueId)
        dest.writeString(currencySign)
        dest.writeString(currencyCode)
        // serviceTag is transient, so Gson neither reads nor writes it, yet it is still written
        // into the parcel as the last entry.
        dest.writeString(serviceTag)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<BookRequest> {
        override fun createFromParcel(parcel: Parcel) = BookRequest(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BookRequest>(size)
    }
}
