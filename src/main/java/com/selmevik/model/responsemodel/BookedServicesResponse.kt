package com.selmevik.model.responsemodel

import com.google.gson.annotations.SerializedName
import com.selmevik.model.datamodal.BookRequest

/**
 * All fields default to null so missing JSON keys stay null.
 */
data class BookedServicesResponse(
    @SerializedName("book_request_list")
    val bookRequestList: List<BookRequest?>? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("code")
    val code: Int? = null
)
