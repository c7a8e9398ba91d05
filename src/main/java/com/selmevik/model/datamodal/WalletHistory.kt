package com.selmevik.model.datamodal

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One wallet movement. walletStatus 1 is a credit and 2 a debit; walletCommentId picks the
 * wallet_comment_id_N text.
 */
data class WalletHistory(
    @SerializedName("unique_id") val uniqueId: Int? = null,
    @SerializedName("wallet_status") val walletStatus: Int? = null,
    @SerializedName("currency_code") val currencyCode: String? = null,
    @SerializedName("added_wallet") val addedWallet: Double? = null,
    @SerializedName("total_wallet_amount") val totalWalletAmount: Double? = null,
    @SerializedName("wallet_comment_id") val walletCommentId: Int? = null,
    @SerializedName("wallet_information") val walletInformation: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null
)
