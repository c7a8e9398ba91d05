/*
 * Wraps one list of SubService prices so it can sit inside a Provider's parcel. writeToParcel
 * writes the list as typed items and the Parcel constructor rebuilds it through
 * SubService.CREATOR, so a null list comes back null.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One entry of a provider's or company's price list: its prices for the requested sub-services.
 */
data class ProviderServicePrice(
    @SerializedName("provider_sub_service_prices") val providerSubServicePrices: List<SubService>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(SubService.CREATOR)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(providerSubServicePrices)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProviderServicePrice> {
        override fun createFromParcel(parcel: Parcel) = ProviderServicePrice(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ProviderServicePrice>(size)
    }
}
