/*
 * Parcels a full booking, with its addresses, service, provider, company and payment breakdown, so
 * it can be handed between screens. writeToParcel writes the twenty-six fields in declaration
 * order and the Parcel constructor reads them back in that order. Nested types are written either
 * as typed lists (addresses and request lines) or as Parcelables carrying their class name
 * (service, provider and company). Nullable numbers, flags and dates pass through writeValue so
 * null survives, while companyTime is a plain long. serviceTag is kept out of Gson by @Transient
 * but still travels in the parcel.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A booking with its payment breakdown, as tracked and as kept in the history. The fields it
 * shares with BookRequest use BookRequest's keys. companyTime is the epoch-ms time a company
 * proposes when isCompanyAccept is 2.
 */
data class ServicesRequestDetail(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("request_status") val requestStatus: Int? = null,
    @SerializedName("total") val total: Double? = null,
    @SerializedName("destination_addresses") val servicesAddresses: List<ServiceAddress>? = null,
    @SerializedName("service_detail") val serviceDetail: Service? = null,
    @SerializedName("request_details") val requestDetails: ArrayList<ServiceRequest>? = null,
    @SerializedName("provider_detail") val providerDetail: Provider? = null,
    @SerializedName("company_detail") val companyDetail: Company? = null,
    @SerializedName("is_schedule_request") val isScheduleRequest: Boolean? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("schedule_request_booked_at") val scheduleRequestBookedAt: Date? = null,
    @SerializedName("unique_id") val uniqueId: Int? = null,
    @SerializedName("currency_code") val currencyCode: String? = null,
    @SerializedName("end_at") val endAt: Date? = null,
    @SerializedName("is_company_accept") val isCompanyAccept: Int? = null,
    @SerializedName("company_time") val companyTime: Long = 0,
    @SerializedName("is_include_tax") val isIncludeTax: Boolean? = null,
    @SerializedName("service_price") val servicePrice: Double? = null,
    @SerializedName("tax_price") val taxPrice: Double? = null,
    @SerializedName("total_service_price") val totalServicePrice: Double? = null,
    @SerializedName("wallet_payment") val walletPayment: Double? = null,
    @SerializedName("other_payment") val otherPayment: Double? = null,
    @SerializedName("cash_payment") val cashPayment: Double? = null,
    @SerializedName("payment_type") val paymentType: Int? = null,
    @SerializedName("user_to_provider_rate") val userToProviderRate: Double? = null,
    @Transient var serviceTag: String? = ""
) : Parcelable {

    // readParcelable gets each nested type's class loader so it can resolve the class name that
    // writeParcelable stored. createTypedArrayList gives back an ArrayList, which matches the
    // declared type of requestDetails.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.createTypedArrayList(ServiceAddress.CREATOR),
        parcel.readParcelable(Service::class.java.classLoader),
        parcel.createTypedArrayList(ServiceRequest.CREATOR),
        parcel.readParcelable(Provider::class.java.classLoader),
        parcel.readParcelable(Company::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Date::class.java.classLoader) as? Date,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeValue(requestStatus)
        dest.writeValue(total)
        // A null address list is written as a -1 count and read back as null, not as an empty
        // list.
        dest.writeTypedList(servicesAddresses)
        // writeParcelable writes the class name before the fields. A null service writes only a
        // null marker, which readParcelable turns back into null.
        dest.writeParcelable(serviceDetail, flags)
        dest.writeTypedList(requestDetails)
        dest.writeParcelable(providerDetail, flags)
        dest.writeParcelable(companyDetail, flags)
        dest.writeValue(isScheduleRequest)
        // Dates are written with writeValue, which stores them as Serializable.
        dest.writeValue(createdAt)
        // The three dates, createdAt, scheduleRequestBookedAt and endAt, are each read back with
        // readValue at the same position, so they must keep their places in both lists.
        dest.writeValue(scheduleRequestBookedAt)
        dest.writeValue(uniqueId)
        dest.writeString(currencyCode)
        dest.writeValue(endAt)
        dest.writeValue(isCompanyAccept)
        // companyTime is non-null with a default of 0, so it is written as a bare long with no
        // null tag and must be read with readLong, not readValue.
        dest.writeLong(companyTime)
        dest.writeValue(isIncludeTax)
        dest.writeValue(servicePrice)
        dest.writeValue(taxPrice)
        dest.writeValue(totalServicePrice)
        dest.writeValue(walletPayment)
        dest.writeValue(otherPayment)
        dest.writeValue(cashPayment)
        dest.writeValue(paymentType)
        dest.writeValue(userToProviderRate)
        // serviceTag defaults to an empty string, but if it is later set to null, writeString and
        // readString write and read it back as null.
        dest.writeString(serviceTag)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ServicesRequestDetail> {
        override fun createFromParcel(parcel: Parcel) = ServicesRequestDetail(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ServicesRequestDetail>(size)
    }
}
