// Stand-in for Places' AutocompleteSessionToken (the Places SDK is not served): a random id tying autocomplete queries to one place lookup.
package com.google.android.libraries.places.api.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class AutocompleteSessionToken private constructor(private val token: String) : Parcelable {
    override fun toString() = token
    override fun equals(other: Any?) = other is AutocompleteSessionToken && other.token == token
    override fun hashCode() = token.hashCode()
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(token)

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())

        @JvmField
        val CREATOR = object : Parcelable.Creator<AutocompleteSessionToken> {
            override fun createFromParcel(source: Parcel) = AutocompleteSessionToken(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<AutocompleteSessionToken>(size)
        }
    }
}
