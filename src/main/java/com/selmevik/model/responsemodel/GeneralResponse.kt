/*
 * Carries a server answer's success flag, message and code, and copies them into a Parcel and back
 * in one fixed order, so the constructor must read exactly what writeToParcel writes.
 */
package com.selmevik.model.responsemodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The bare envelope. Parcelable because a screen hands it back to its caller as a result extra.
 */
data class GeneralResponse(
    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
) : Parcelable {

    /**
     * readValue restores a written null, and as? turns a value of any other type into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(success)
        dest.writeString(message)
        dest.writeValue(code)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GeneralResponse> {
        override fun createFromParcel(parcel: Parcel) = GeneralResponse(parcel)
        override fun newArray(size: Int) = arrayOfNulls<GeneralResponse>(size)
    }
}
