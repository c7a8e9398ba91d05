/*
 * Parcels the admin settings so they can be handed to other screens without another request.
 * writeToParcel writes the twenty-two fields in declaration order and the Parcel constructor reads
 * them back in that order. Text and colours use writeString, nullable numbers and flags use
 * writeValue, and the two phone-length limits use writeInt. A Parcel holds no field names, so the
 * two lists must match position by position; a field added to one list and not the other shifts
 * every later read.
 */
package com.selmevik.model.datamodal

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Admin settings served on every start: contact data, sign-in options, phone and OTP rules,
 * scheduling rules, theme colours (as "#RRGGBB" strings) and the app update policy.
 */
data class SettingDetail(
    @SerializedName("contact_us_email") val contactUsEmail: String? = null,
    @SerializedName("contact_us_phone") val contactUsPhone: String? = null,
    @SerializedName("stripe_key") val stripeKey: String? = null,
    @SerializedName("otp_length") val otpLength: Int? = null,
    @SerializedName("minimum_phone_number_length") val minimumPhoneNumberLength: Int = 0,
    @SerializedName("maximum_phone_number_length") val maximumPhoneNumberLength: Int = 0,
    @SerializedName("is_user_can_login_using_password") val isUserCanLoginUsingPassword: Boolean? = null,
    @SerializedName("is_user_can_use_social") val isUserCanUseSocial: Boolean? = null,
    @SerializedName("is_user_can_login_using_verification_code") val isUserCanLoginUsingVerificationCode: Boolean? = null,
    @SerializedName("is_schedule_request") val isScheduleRequest: Boolean? = null,
    @SerializedName("schedule_request_create_after_minute") val scheduleRequestCreateAfterMinute: Int? = null,
    @SerializedName("schedule_time_gap") val scheduleTimeGap: Int? = null,
    @SerializedName("user_theme_color") val userThemeColor: String? = null,
    @SerializedName("user_text_dark_color") val userTextDarkColor: String? = null,
    @SerializedName("user_text_light_color") val userTextLightColor: String? = null,
    @SerializedName("user_delete_button_color") val userDeleteButtonColor: String? = null,
    @SerializedName("user_text_hint_color") val userTextHintColor: String? = null,
    @SerializedName("user_button_text_color") val userButtonTextColor: String? = null,
    @SerializedName("user_button_background_color") val userButtonBackgroundColor: String? = null,
    @SerializedName("is_android_user_app_force_update") val isAndroidUserAppForceUpdate: Boolean? = null,
    @SerializedName("is_android_user_app_open_update_dialog") val isAndroidUserAppOpenUpdateDialog: Boolean? = null,
    @SerializedName("android_user_app_version_code") val androidUserAppVersionCode: String? = null
) : Parcelable {

    // The two phone-length limits are non-null Int with a default of 0, so they carry no null tag.
    // The fifth and sixth reads must therefore stay readInt.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactUsEmail)
        dest.writeString(contactUsPhone)
        dest.writeString(stripeKey)
        dest.writeValue(otpLength)
        // writeInt writes the raw number, so a 0 here is read back as 0, the same as the declared
        // default.
        dest.writeInt(minimumPhoneNumberLength)
        dest.writeInt(maximumPhoneNumberLength)
        dest.writeValue(isUserCanLoginUsingPassword)
        dest.writeValue(isUserCanUseSocial)
        dest.writeValue(isUserCanLoginUsingVerificationCode)
        dest.writeValue(isScheduleRequest)
        // scheduleRequestCreateAfterMinute and scheduleTimeGap are nullable Int and go through
        // writeValue, so a null survives the round trip, unlike the two phone limits above.
        dest.writeValue(scheduleRequestCreateAfterMinute)
        dest.writeValue(scheduleTimeGap)
        // The seven colour strings are written as one block and read as seven consecutive
        // readString calls, so their order decides which colour each field gets back.
        dest.writeString(userThemeColor)
        dest.writeString(userTextDarkColor)
        dest.writeString(userTextLightColor)
        dest.writeString(userDeleteButtonColor)
        dest.writeString(userTextHintColor)
        dest.writeString(userButtonTextColor)
        dest.writeString(userButtonBackgroundColor)
        // The update flags use writeValue, so null, false and true stay three distinct values
        // after the round trip.
        dest.writeValue(isAndroidUserAppForceUpdate)
        dest.writeValue(isAndroidUserAppOpenUpdateDialog)
        // androidUserAppVersionCode is a String, not a number, so it is read by the last
        // readString in the constructor.
        dest.writeString(androidUserAppVersionCode)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SettingDetail> {
        override fun createFromParcel(parcel: Parcel) = SettingDetail(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SettingDetail>(size)
    }
}
