/*
 * Holds a service booking request that Gson turns into JSON under the snake_case keys and that
 * Android can pass between components as a Parcelable. The Parcel constructor and writeToParcel
 * handle the fields one by one in the same sequence, so the two must change together. The
 * @Transient fields stay out of the JSON but are still written to the Parcel.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CreateServiceRequest(
    @SerializedName("service_price")
    var servicePrice: Double? = null,
    @SerializedName("total_service_price")
    var totalServicePrice: Double? = null,
    @SerializedName("tax_price")
    var taxPrice: Double? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    @SerializedName("country_id")
    val countryId: String? = null,
    @SerializedName("service_price_id")
    val servicePriceId: String? = null,
    @SerializedName("request_details")
    var finalServiceRequestList: ArrayList<ServiceRequest>? = null,
    @SerializedName("provider_id")
    var providerId: String? = null,
    @SerializedName("provider_type_id")
    var providerTypeId: String? = null,
    @SerializedName("payment_type")
    var paymentType: Int? = null,
    @SerializedName("is_schedule_request")
    var isScheduleRequest: Boolean = false,
    @SerializedName("schedule_request_booked_at")
    var scheduleRequestBookedAt: Long? = null,
    @SerializedName("device_type")
    val deviceType: Int = 1,
    @SerializedName("destination_addresses")
    var servicesAddresses: ArrayList<ServiceAddress>? = null,
    @SerializedName("is_include_tax")
    val isIncludeTax: Boolean? = null,
    @SerializedName("timezone")
    val timezone: String? = null,

    @SerializedName("payment_intent_id")
    var paymentIntentId: String? = null,
    @Transient
    val tax: Double? = null,
    @Transient
    val serviceName: String? = null,
    @Transient
    val isProviderCanSetPrice: Boolean? = null,
    @Transient
    var selectedServiceRequestList: ArrayList<SubService>,
) : Parcelable {
    // Reads the values in exactly the order writeToParcel wrote them and passes them by position
    // to the primary constructor, so adding or reordering a property means editing this list,
    // writeToParcel and the parameter order together.
    constructor(source: Parcel) : this(
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readString(),
        source.readString(),
        source.createTypedArrayList(ServiceRequest.CREATOR),
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as Int?,
        1 == source.readInt(),
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readInt(),
        source.createTypedArrayList(ServiceAddress.CREATOR),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.readString(),
        source.readString(),
        source.readValue(Double::class.java.classLoader) as Double?,
        source.readString(),
        source.readValue(Boolean::class.java.classLoader) as Boolean?,
        source.createTypedArrayList(SubService.CREATOR)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue writes a type tag before each nullable boxed value, so a null Double is read
        // back by readValue as null.
        writeValue(servicePrice)
        writeValue(totalServicePrice)
        writeValue(taxPrice)
        writeString(serviceId)
        writeString(countryId)
        writeString(servicePriceId)
        writeTypedList(finalServiceRequestList)
        writeString(providerId)
        writeString(providerTypeId)
        writeValue(paymentType)
        // The Boolean is sent as 1 or 0, and the constructor rebuilds it with 1 == readInt(), so
        // true goes out as 1 and comes back as true.
        writeInt((if (isScheduleRequest) 1 else 0))
        writeValue(scheduleRequestBookedAt)
        // deviceType is non-null, so a plain int is enough; it defaults to 1.
        writeInt(deviceType)
        writeTypedList(servicesAddresses)
        writeValue(isIncludeTax)
        writeString(timezone)
        writeString(paymentIntentId)

        // These four @Transient values are left out of Gson's JSON but still go into the Parcel.
        writeValue(tax)
        writeString(serviceName)
        writeValue(isProviderCanSetPrice)
        // writeTypedList records the size and then each SubService;
        // createTypedArrayList(SubService.CREATOR) rebuilds the list on the other side.
        writeTypedList(selectedServiceRequestList)
    }

    // Returning 0 reports that no file descriptors are held.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateServiceRequest> =
            object : Parcelable.Creator<CreateServiceRequest> {
                override fun createFromParcel(source: Parcel): CreateServiceRequest =
                    CreateServiceRequest(source)

                override fun newArray(size: Int): Array<CreateServiceRequest?> = arrayOfNulls(size)
            }
    }
}
