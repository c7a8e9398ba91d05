/*
 * Shows company providers with image, name, rating, optional description and total price. Tapping
 * a row's services area emits that provider through the private subject that getSelectSubject
 * exposes. When the current service request lets providers set prices, each row also holds a
 * nested list of sub-service prices. These nested lists share one view pool. The currency
 * formatter is created on first use.
 */
package ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ImageUrls
import app.binding.ProviderDetailBinding
import app.core.CurrencyFormatter
import app.core.ImageLoader
import com.elluminatiinc.eservices.R
import com.selmevik.model.datamodal.CompanyProvider
import com.selmevik.model.singletone.SaveData
import io.reactivex.subjects.PublishSubject

internal class CompanyProviderAdapter(
    private val context: Context,
    private var providers: List<CompanyProvider>?
) : RecyclerView.Adapter<CompanyProviderAdapter.CompanyProviderViewHolder>() {

    /** Reacts when company provider is clicked. */
    private val selectSubject: PublishSubject<CompanyProvider> = PublishSubject.create()

    /** Localized currency formatter. */
    private val currencyFormat by lazy {
        // Being lazy, the formatter takes SaveData.currencyCode as it is at the first bind and
        // keeps that currency for the adapter's whole lifetime.
        CurrencyFormatter.getInstance().getFormatter(SaveData.currencyCode)
    }

    /** Shared pool for the sub-service lists of all providers. */
    private val sharedPool = RecyclerView.RecycledViewPool()

    /**
     * Exposes selectSubject for observation.
     */
    fun getSelectSubject() = selectSubject

    inner class CompanyProviderViewHolder(val binding: ProviderDetailBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CompanyProviderViewHolder(
        ProviderDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun getItemCount(): Int {
        return providers?.count() ?: 0
    }

    override fun onBindViewHolder(holder: CompanyProviderViewHolder, position: Int) {
        val provider = providers?.get(position)

        with (holder.binding) {
            ImageLoader.with(context)
                .load(ImageUrls.url(provider?.imageUrl))
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .into(ivProvider)

            tvProviderName.text = provider?.name.toString()
            // A missing rate shows as zero stars.
            providerRate.rating = provider?.rate?.toFloat() ?: 0F

            // Null and empty descriptions both hide the view, so an empty text never takes up
            // space.
            if (provider?.description.isNullOrEmpty()) {
                providerDescription.visibility = View.GONE
            } else {
                providerDescription.text = provider?.description
                providerDescription.visibility = View.VISIBLE
            }

            // This is read again on every bind, so a change to the current service request takes
            // effect when rows rebind. With no request at all it is false.
            val canSetPrice = SaveData.createServiceRequest?.isProviderCanSetPrice ?: false

            // Show the sub-services list only if the service provider can set the price.
            if (canSetPrice) {
                div.visibility = View.VISIBLE

                rcvProviderSubService.run {
                    // Nested scrolling is turned off so the inner list does not scroll on its own
                    // inside the outer one.
                    isNestedScrollingEnabled = false
                    layoutManager = LinearLayoutManager(context)

                    // Every bind builds a new adapter from the sub-service prices of only the
                    // first price-list entry. With no entries it gets null.
                    adapter = ProviderSubServiceAdapter(
                        context,
                        provider?.providerServicePriceList?.firstOrNull()?.providerSubServicePrices
                    )

                    // With one shared pool, sub-service rows that scroll out of one provider's
                    // nested list can be reused by another provider's list.
                    setRecycledViewPool(sharedPool)
                }
            } else {
                div.visibility = View.GONE
            }

            // Emits only when the provider at this position is not null.
            llServices.setOnClickListener {
                provider?.also { p -> selectSubject.onNext(p) }
            }
            tvServiceTotalPrice.text = currencyFormat.format(provider?.totalServicePrice)
        }
    }

    infix fun setProviders(p: List<CompanyProvider>?) {
        providers = p
    }

}
