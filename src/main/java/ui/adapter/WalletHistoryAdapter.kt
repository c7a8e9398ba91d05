/*
 * Binds wallet history entries into rows. Each row shows an id line, an amount whose colour and
 * leading icon follow the entry's status, and the closing balance as a two-part coloured HTML
 * string. It also shows a comment text looked up by resource name, the information text and a
 * formatted creation date. A null list shows no rows.
 */
package ui.adapter

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.api.DateFormatter
import app.api.ImageUrls
import app.binding.ItemWalletHistoryBinding
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.WalletHistory
import androidx.appcompat.content.res.AppCompatResources

/**
 * The list may be null; getItemCount then reports 0, so onBindViewHolder is never asked for a row.
 */
class WalletHistoryAdapter(private val walletHistories: List<WalletHistory>?) :
    RecyclerView.Adapter<WalletHistoryAdapter.WalletViewHolder?>() {

    /**
     * It is taken from the parent in onCreateViewHolder, which RecyclerView runs before a holder
     * is bound.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WalletViewHolder {
        context = parent.context
        val itemBinding = ItemWalletHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WalletViewHolder(itemBinding)
    }


    override fun onBindViewHolder(holder: WalletViewHolder, position: Int) {
        val walletHistory = walletHistories?.get(position)
        // The id label string is joined straight to uniqueId, with no separator added here.
        holder.binding.walletIdText.text = "${context.resources.getString(R.string.text_id)}${walletHistory?.uniqueId}"
        // Only statuses 1 and 2 set colour, icon and amount; any other value shows no amount, so a
        // recycled row keeps none of the entry it showed before.
        when (walletHistory?.walletStatus) {
            1 -> {
                // credited payment
                holder.binding.paymentText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.colorCredited,
                        null
                    )
                )
                holder.binding.paymentText
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.credited
                        ), null, null, null
                    )
                // Both statuses format addedWallet, so only the colour and the icon tell a credit
                // from a debit.
                holder.binding.paymentText.text = "${walletHistory.currencyCode} ${ImageUrls.currencyFormatter().format(walletHistory.addedWallet)}"
            }
            2 -> {
                // debited payment
                holder.binding.paymentText.setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.colorDeduction,
                        null
                    )
                )
                holder.binding.paymentText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.deduction
                    ), null, null, null
                )
                holder.binding.paymentText.text = "${walletHistory.currencyCode} ${ImageUrls.currencyFormatter().format(walletHistory.addedWallet)}"
            }
            else -> {
                holder.binding.paymentText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
                holder.binding.paymentText.text = ""
            }
        }

        // The label and the amount are both drawn in TextStyles.primaryColor, and the amount uses
        // the same currency formatter as the payment line.
        holder.binding.closingBalanceText.text = TextStyles.toHtml(
            TextStyles.buildColoredPair(
                TextStyles.primaryColor, TextStyles.primaryColor, context.getString(R.string.text_wallet_balance),
                "${walletHistory?.currencyCode} ${ImageUrls.currencyFormatter().format(walletHistory?.totalWalletAmount)}"
            )
        )

        // payment by
        holder.binding.paymentByText.text = try {
            // The resource name is built from the comment id, so id 3 looks up
            // wallet_comment_id_3. When no such string exists, getIdentifier returns 0,
            // getString(0) throws NotFoundException, and the row shows Unknown.
            context.resources.getString(
                context.resources.getIdentifier(
                    "wallet_comment_id_${walletHistory?.walletCommentId}",
                    "string",
                    context.packageName
                )
            )
        } catch (e: Resources.NotFoundException) {
            "Unknown"
        }

        // walletInformation is shown as is; when it or the entry is null, the text view is left
        // empty.
        holder.binding.paymentForText.text = walletHistory?.walletInformation

        holder.binding.dueDateText.text = DateFormatter.formatDate(walletHistory?.createdAt)
    }

    override fun getItemCount() = walletHistories?.size ?: 0

    inner class WalletViewHolder(val binding: ItemWalletHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
