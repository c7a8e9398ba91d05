/*
 * Lists a provider's sub-services with a name and a fixed price. Sub-services whose price type is
 * 1 also get an extra hourly charge, shown in a second colour through an HTML label. Each bind
 * re-checks the saved service request. When providers cannot set prices, rows are hidden rather
 * than removed, so the count still equals the list size.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemProviderServicePriceBinding
import app.core.CurrencyFormatter
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.SubService
import com.selmevik.model.singletone.SaveData
import java.text.NumberFormat

/**
 * Adapter is used to set the details of a provider's services to the list
 */
class ProviderSubServiceAdapter(private val context: Context, private val subServices: List<SubService>?) :
        RecyclerView.Adapter<ProviderSubServiceAdapter.SubServiceViewHolder>() {

    private val currencyFormat: NumberFormat by lazy { CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode) }

    /**
     * Builds two font-tagged runs, the name in the first colour and the bracketed extra charge in
     * the second, which TextStyles.toHtml turns into styled text.
     */
    private fun formatPriceLabel(primaryColor: Int, secondaryColor: Int, firstValue: String, secondValue: String): String {
        return "<font color=" + TextStyles.toHexColor(primaryColor) + ">" + firstValue + "</font>" + "<font color=" + TextStyles.toHexColor(secondaryColor) + ">" + secondValue + "</font>"
    }

    override fun onBindViewHolder(holder: SubServiceViewHolder, position: Int) {
        val createServiceRequest = SaveData.createServiceRequest
        if (createServiceRequest?.isProviderCanSetPrice == true) {
            val service = subServices?.get(position)

            // Only a price type equal to 1 gets the extra hourly part; a null or any other value
            // falls to the plain name.
            if (service?.priceType?.equals(1) == true) {
                holder.binding.tvSubServiceName.text = TextStyles.toHtml(formatPriceLabel(
                    TextStyles.blackColor,
                    TextStyles.errorColor,
                    service.name.toString(),
                    "(${context.resources.getString(R.string.text_extra)} ${currencyFormat.format(service.extraPriceForHour)}/${context.resources.getString(R.string.text_hr)})",
                ))
            } else {
                // Any price type other than 1 shows the bare name without an hourly charge.
                holder.binding.tvSubServiceName.text = service?.name.toString()
            }

            // A missing fixed price is shown as a formatted zero.
            holder.binding.tvSubServicePrice.text = currencyFormat.format(service?.fixedPrice ?: 0.0)

            holder.itemView.visibility = View.VISIBLE
        } else {
            // Hidden rather than removed, so getItemCount is unchanged; visibility is set in both
            // branches because holders are recycled.
            holder.itemView.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubServiceViewHolder {
        return SubServiceViewHolder(ItemProviderServicePriceBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return subServices?.size ?: 0
    }

    inner class SubServiceViewHolder(val binding: ItemProviderServicePriceBinding) : RecyclerView.ViewHolder(binding.root)
}
