/*
 * Parcels a service category so it can pass between screens with its sub-services. writeToParcel
 * writes the twelve fields in declaration order and the Parcel constructor reads them in that same
 * order. Strings use writeString. The nullable booleans and the tax use writeValue, so null stays
 * distinct from false or zero. The sub-service list is written as a typed list and rebuilt with
 * SubService.CREATOR.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A service category. As an item of the service list it carries the city; as the detail of the
 * sub-service list it carries the price entry, tax rules and the sub-services.
 */
data class Service(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("city_id") val cityId: String? = null,
    @SerializedName("service_id") val serviceId: String? = null,
    @SerializedName("country_id") val countryId: String? = null,
    @SerializedName("service_price_id") val servicePriceId: String? = null,
    @SerializedName("is_include_tax") val isIncludeTax: Boolean? = null,
    @SerializedName("tax") val tax: Double? = null,
    @SerializedName("is_provider_can_set_price") val isProviderCanSetPrice: Boolean? = null,
    @SerializedName("is_user_can_choose_multiple_sub_service") val isUserCanChooseMultipleSubService: Boolean? = null,
    @SerializedName("sub_service_list") val subServiceList: List<SubService>? = null
) : Parcelable {

    /**
     * Each cast uses as?, so the null that writeValue stored, or a value of another type, yields
     * null rather than a crash.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(SubService.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(imageUrl)
        dest.writeString(cityId)
        dest.writeString(serviceId)
        dest.writeString(countryId)
        dest.writeString(servicePriceId)
        // The four flags and the tax sit between servicePriceId and the list. Moving one of them
        // here means moving its read in the constructor too, or every later field is read from the
        // wrong bytes.
        dest.writeValue(isIncludeTax)
        dest.writeValue(tax)
        dest.writeValue(isProviderCanSetPrice)
        dest.writeValue(isUserCanChooseMultipleSubService)
        dest.writeTypedList(subServiceList)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel) = Service(parcel)
        override fun newArray(size: Int) = arrayOfNulls<Service>(size)
    }
}
