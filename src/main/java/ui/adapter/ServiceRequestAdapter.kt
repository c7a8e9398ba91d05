/*
 * Renders past service requests: provider, optional company header, service name, id, first
 * address, total in the request's own currency, end date and a status label. Tapping a row emits
 * the request's id on idClickSubject. The context is captured in onCreateViewHolder, which
 * RecyclerView calls for each holder before binding it, so onBindViewHolder can use it.
 */
package ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.api.DateFormatter
import app.api.ImageUrls
import app.binding.ItemHistoryBinding
import app.core.CurrencyFormatter
import app.core.ImageLoader
import app.helper.AppHelper
import app.helper.TextStyles
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.ServicesRequestDetail
import com.selmevik.model.singletone.SaveData
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.subjects.PublishSubject

internal class ServiceRequestAdapter(private val requests: ArrayList<ServicesRequestDetail>?) :
    RecyclerView.Adapter<ServiceRequestAdapter.ServiceRequestViewHolder>() {

    /**
     * Assigned in onCreateViewHolder. As a lateinit property, reading it before any holder exists
     * throws.
     */
    private lateinit var context: Context

    /** Reacts when specific service request is selected. */
    val idClickSubject: PublishSubject<String> = PublishSubject.create()

    inner class ServiceRequestViewHolder(val binding: ItemHistoryBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return requests?.count() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceRequestViewHolder {
        this.context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return ServiceRequestViewHolder(ItemHistoryBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ServiceRequestViewHolder, position: Int) {
        holder.binding.llHistoryHead.setBackgroundColor(
                TextStyles.primaryColor
        )
        val servicesRequestDetail = requests?.get(position)
        val provider = servicesRequestDetail?.providerDetail
        // The image and the full name are set only when a provider exists with a non-empty first
        // name. Otherwise the name shows text_empty_string.
        if (provider != null && !TextUtils.isEmpty(provider.firstName)) {
            ImageLoader.with(context)
                    .load(ImageUrls.url(provider.imageUrl))
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.ic_placeholder))
                    .into(holder.binding.ivProvider)
            holder.binding.tvProviderName.text = provider.firstName + " " + provider.lastName
        } else holder.binding.tvProviderName.text = context.getString(R.string.text_empty_string)

        val company = servicesRequestDetail?.companyDetail
        // The company header appears only when the company has a non-empty id. The name is not
        // checked.
        if (company != null && !TextUtils.isEmpty(company.id)) {
            holder.binding.tvCompanyName.text = company.name.toString()
            holder.binding.llHeaderCompany.visibility = View.VISIBLE
        } else holder.binding.llHeaderCompany.visibility = View.GONE

        holder.binding.tvServiceName.text = servicesRequestDetail?.serviceDetail?.name
        // The text_id label is followed directly by uniqueId, with no separator added here.
        holder.binding.tvServiceNumber.text =
                context.resources.getString(R.string.text_id) + servicesRequestDetail?.uniqueId
        // Only the first address is shown. A null or empty list gives an empty string.
        holder.binding.tvServiceAddress.text = if (servicesRequestDetail?.servicesAddresses.isNullOrEmpty()) {
            ""
        } else servicesRequestDetail?.servicesAddresses?.get(0)?.formattedAddress
        AppHelper.applyTextAppearance(holder.binding.tvServiceAddress)
        // The request's own currency code wins, with the app-wide one as fallback. A formatter is
        // fetched on each bind, so rows in different currencies are formatted independently.
        val selectedCode = servicesRequestDetail?.currencyCode ?: SaveData.currencyCode
        val currencyFormat = CurrencyFormatter.getInstance().getFormatter(selectedCode)
        val formattedPrice = currencyFormat.format(servicesRequestDetail?.total)

        holder.binding.tvTotalServicePrice.text = formattedPrice
        holder.binding.tvCompletedDate.text = DateFormatter.format(servicesRequestDetail?.endAt)

        // Emits only when the request has a non-null id.
        holder.binding.clItemView.setOnClickListener {
            servicesRequestDetail?.id?.also { id ->
                idClickSubject.onNext(id)
            }
        }

        // Hidden only when requestStatus equals 10. Any other value, including null, shows it.
        holder.binding.tvCanceled.visibility =
                if (servicesRequestDetail?.requestStatus == 10) View.GONE else View.VISIBLE
    }

}
