/*
 * Parcels the signed-in user so the user, with its session token, can be passed between screens.
 * writeToParcel writes the fourteen fields in declaration order and the Parcel constructor reads
 * them in that order. Strings use writeString, the nullable flags and the wallet balance use
 * writeValue, and socialIds is written as a string list.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user. serverToken and id are the session pair that saveUser stores for the
 * request headers.
 */
data class User(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("country_phone_code") val countryPhoneCode: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("social_ids") val socialIds: List<String>? = null,
    @SerializedName("is_approved") val isApproved: Boolean? = null,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("wallet") val wallet: Double? = null,
    @SerializedName("wallet_currency_code") val walletCurrencyCode: String? = null,
    @SerializedName("is_use_wallet") val isUseWallet: Boolean? = null,
    @SerializedName("server_token") val serverToken: String? = null
) : Parcelable {

    // Reads in exactly the order writeToParcel writes.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(email)
        dest.writeString(countryPhoneCode)
        dest.writeString(phone)
        dest.writeString(imageUrl)
        // writeStringList writes -1 for a null list and createStringArrayList reads that back as
        // null, so null and empty socialIds stay distinct.
        dest.writeStringList(socialIds)
        dest.writeValue(isApproved)
        dest.writeString(referralCode)
        // The wallet is a nullable Double. writeValue tags it, so readValue returns null for a
        // missing balance instead of 0.
        dest.writeValue(wallet)
        dest.writeString(walletCurrencyCode)
        dest.writeValue(isUseWallet)
        // serverToken is written last and read by the last readString. It is part of the parcel,
        // so the token travels wherever the User is parcelled.
        dest.writeString(serverToken)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = User(parcel)
        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }
}
